/*
 * Wires an EditText to an InputTextValidation the way the form bindings do, by passing only the
 * validation's onTextChanged and an inverse-binding listener to
 * TextViewBindingAdapter.setTextWatcher. It then types three values and reads the validation's
 * error and input observables after each. The zip rule gives an error for four digits, clears it
 * for five, and gives it again for empty text. The inverse listener must fire once for every
 * change.
 */
package it.melvaro.product.binding

import android.app.Application
import android.widget.EditText
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import it.melvaro.product.utils.InputTextValidation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The form bindings hang each field's InputTextValidation on its edit text (setTextWatcher with the
 * validation's onTextChanged) and show validation.errorObservable in the field's layout: typed text
 * must set and clear that error by the validation rule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FieldValidationBindingTest {

    @Test
    fun typedTextSetsAndClearsTheFieldError() {
        val field = EditText(RuntimeEnvironment.getApplication())
        // The validation function only forwards to validateRegex with zipCodeRegex, so the zip
        // rule alone decides the error.
        val zip = InputTextValidation("invalid zip code", validationFunction = { text, error, message ->
            InputTextValidation.validateRegex(InputTextValidation.zipCodeRegex, text, error, message)
        })
        var inverseCalls = 0
        // setTextWatcher takes before, on, after and the inverse listener, in that order. The
        // before and after hooks are null, so only onTextChanged drives the validation.
        TextViewBindingAdapter.setTextWatcher(field, null,
            TextViewBindingAdapter.OnTextChanged { s, start, before, count -> zip.onTextChanged(s, start, before, count) },
            null, InverseBindingListener { inverseCalls++ })

        // Four digits do not match the zip rule, so the error message is set.
        field.setText("1234")
        assertEquals("invalid zip code", zip.errorObservable.get())

        // Five digits match: the error goes back to null and inputObservable holds the typed text.
        field.setText("20121")
        assertNull(zip.errorObservable.get())
        assertEquals("20121", zip.inputObservable.get())

        // An optional field (required = false) still reports an emptied input as an error.
        field.setText("")
        assertEquals("invalid zip code", zip.errorObservable.get())
        // One call for each of the three setText calls.
        assertEquals(3, inverseCalls)
    }
}
