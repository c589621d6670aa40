/*
 * Round-trips application beans through an Android Parcel under Robolectric and checks that what
 * is read equals what was written.
 */
package it.melvaro.product.bean.application

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * Application beans written to a Parcel read back equal, including nested @Parcelize beans that
 * are read inline through their generated CREATOR.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParcelTest {

    /**
     * write fills the parcel, and the position is rewound to 0 so that read starts at the first
     * byte. The recycle in finally returns the parcel to the pool even when write or read throws.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun choiceKeepsItsInvestmentProfiles() {
        val division = DivisionList(divisionCode = "D1", divisionPercentage = BigDecimal("0.375"), sourceList = listOf("TFR"))
        val profile = InvestmentProfile("P1", "LC", "MIX", null, "RADIO", true, false, "Profile", null,
            BigDecimal("0.05"), BigDecimal.ZERO, BigDecimal.ONE, 2, listOf(division), true)
        // The second profile, built with no arguments, checks that a bean holding only defaults
        // survives next to a filled one.
        val choice = Choice(id = "C1", title = "Switch", editable = true, maxDivision = 3,
            investmentProfileList = listOf(profile, InvestmentProfile()))

        val read = roundTrip({ choice.writeToParcel(it, 0) }, { Choice.CREATOR.createFromParcel(it) })

        assertEquals(choice, read)
        // BigDecimal.equals also compares scale, so 0.375 must come back with its three decimals,
        // not as an equal value of another scale.
        assertEquals(BigDecimal("0.375"), read.investmentProfileList!![0].divisionList!![0].divisionPercentage)
    }

    @Test
    fun personalInfoKeepsNullAndPresentBirthDate() {
        // birthDate 0L is a present value and must stay apart from null.
        val withDate = PersonalInfo(surname = "Rossi", name = "Anna", sex = PersonalInfo.Companion.Sex.F.sex,
            birthDate = 0L, codCompany = "FISCA", qualification = "IMP")
        val withoutDate = PersonalInfo(surname = "Bianchi", company = "ACME")

        // Both beans share one parcel and are read back in write order, so the second bean reads
        // back equal only if the first one's write and read consume the same bytes with a birth
        // date present and without one.
        val read = roundTrip({
            withDate.writeToParcel(it, 0)
            withoutDate.writeToParcel(it, 0)
        }, { listOf(PersonalInfo.CREATOR.createFromParcel(it), PersonalInfo.CREATOR.createFromParcel(it)) })

        assertEquals(listOf(withDate, withoutDate), read)
        assertNull(read[1].birthDate)
    }
}
