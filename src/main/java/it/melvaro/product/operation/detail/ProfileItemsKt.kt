/*
 * Turns the profile beans (coverage, address, contacts, credential, job, personal and subscription
 * data) into ordered label/value rows for the profile screens. Each builder starts a fresh mutable
 * list, takes its labels from string resources through the application instance, and adds a row
 * only when the matching source value is non-null, so rows always keep the order written in the
 * code. The subscription builder also checks DefaultMapState and the configuration repository
 * before adding some rows. The last functions are one-line aliases that pass straight through to
 * the builders.
 */
package it.melvaro.product.operation.detail

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.alerts.contributionStateName
import it.melvaro.product.alerts.dateAndCountry
import it.melvaro.product.alerts.employmentTypeName
import it.melvaro.product.alerts.qualificationName
import it.melvaro.product.alerts.subscriptionStateName
import it.melvaro.product.alerts.subscriptionTypeName
import it.melvaro.product.alerts.zipAndCity
import it.melvaro.product.bean.application.AncillaryCoverageItem
import it.melvaro.product.bean.application.Credential
import it.melvaro.product.bean.application.JobInfo
import it.melvaro.product.bean.application.PersonalInfo
import it.melvaro.product.bean.application.SubscriptionInfo
import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.basebean.ContactInfo
import it.melvaro.product.extensions.formatCurrency
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.members.profileedit.CoverAdapter.CoverItem
import it.melvaro.product.members.profileedit.ProfileAdapter.ProfileItem
import it.melvaro.product.members.profileedit.ProfileViewModel
import it.melvaro.product.state.DefaultMapState
import it.melvaro.product.R

/**
 * Builds the rows for each coverage in turn, with up to three rows (type, capital, reward) per
 * coverage and no separator row between coverages, so two fully filled coverages give six rows in
 * order type, capital, reward, type, capital, reward.
 */
internal fun ProfileViewModel.getAccessoryCoverItemList(
    ancillaryCoverageItemList: List<AncillaryCoverageItem>?
): List<CoverItem> {
    // The list is filled here and handed back as a read-only List, so callers get a new list on
    // every call.
    val nameValueList: MutableList<CoverItem> = mutableListOf<CoverItem>()
    // Labels are looked up on the application instance, not on an Activity, so no UI context has
    // to be passed in.
    val context = ProductAppApplication.getInstance()
    // A null list skips the loop and gives an empty result, and so does an empty list.
    ancillaryCoverageItemList?.forEach { item ->
        item.type?.run {
            nameValueList.add(
                CoverItem(
                    label = context.getString(R.string.cover_type),
                    value = this
                )
            )
        }
        // The capital is converted with toFloat() before formatCurrency() turns it into display
        // text, and a null capital leaves out only this row.
        item.capital?.run {
            nameValueList.add(
                CoverItem(
                    label = context.getString(R.string.cover_capital),
                    value = toFloat().formatCurrency()
                )
            )
        }
        // The reward is formatted like the capital, and each of the three fields is checked on its
        // own.
        item.reward?.run {
            nameValueList.add(
                CoverItem(
                    label = context.getString(R.string.cover_reward),
                    value = toFloat().formatCurrency()
                )
            )
        }
    }

    // The result can be empty when every field is null, and callers must handle a list with no
    // rows.
    return nameValueList
}

/**
 * Returns at most two rows: the street address first, then the combined zip/city text.
 */
internal fun ProfileViewModel.getAddressProfileItemList(
    addressInfoBean: AddressInfoBean?,
): List<ProfileItem> {
    val nameValueList: MutableList<ProfileItem> = mutableListOf<ProfileItem>()
    val context = ProductAppApplication.getInstance()
    // Only null suppresses a row; an empty address string still produces a row with an empty
    // value.
    addressInfoBean?.address?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.address),
                value = this
            )
        )
    }
    // zipAndCity is read only when the bean itself is non-null, and a null result from it leaves
    // out the zip/city row.
    addressInfoBean?.let { it.zipAndCity }?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.zip_city),
                value = this
            )
        )
    }

    return nameValueList
}

/**
 * Adds mobile phone, email and landline rows in that fixed order, skipping each one that is null
 * and returning an empty list for a null ContactInfo.
 */
internal fun ProfileViewModel.getContactsProfileItemList(
    contactInfo: ContactInfo?,
): List<ProfileItem> {
    val nameValueList: MutableList<ProfileItem> = mutableListOf<ProfileItem>()
    val context = ProductAppApplication.getInstance()
    // Each row checks only its own field, so a contact with just an email gives a single row.
    contactInfo?.mobilePhone?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_contact_mobile_phone),
                value = this
            )
        )
    }
    contactInfo?.email?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_contact_email),
                value = this
            )
        )
    }
    contactInfo?.phone?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_contact_phone),
                value = this
            )
        )
    }

    return nameValueList
}

/**
 * Returns up to two rows, a username and a formatted password-expiry date.
 */
internal fun ProfileViewModel.getCredentialProfileItemList(
    credential: Credential,
): List<ProfileItem> {
    val nameValueList: MutableList<ProfileItem> = mutableListOf<ProfileItem>()
    val context = ProductAppApplication.getInstance()
    // The username is read from the repository's current user when this runs, not from the
    // credential argument; a null credential or username there leaves out the row.
    profileEditRepositiory.getUser().credential?.username?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_credential_username),
                value = this
            )
        )
    }
    // The expiry date goes through formatDate() only when it is non-null, and a null from
    // formatDate() also leaves out the row.
    credential.passwordExpiredDate?.let { it.formatDate() }?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_credential_password_expired_date),
                value = this
            )
        )
    }
    return nameValueList
}


/**
 * Adds worker type, sector and country rows, showing the description of worker and sector rather
 * than the objects themselves.
 */
internal fun ProfileViewModel.getJobInfoProfileItemList(
    jobInfo: JobInfo?,
): List<ProfileItem> {
    val nameValueList: MutableList<ProfileItem> = mutableListOf<ProfileItem>()
    val context = ProductAppApplication.getInstance()
    // A missing worker or a worker without a description both skip this row.
    jobInfo?.worker?.description?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_jobinfo_type),
                value = this
            )
        )
    }
    jobInfo?.sector?.description?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_jobinfo_sector),
                value = this
            )
        )
    }
    // The country comes from the address nested in the job info, so a null address bean or a null
    // country skips the row.
    jobInfo?.addressInfoBean?.country?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_jobinfo_country),
                value = this
            )
        )
    }
    return nameValueList
}


/**
 * Takes a non-null PersonalInfo and adds up to six rows in order surname, name, fiscal code, birth
 * data, company, qualification.
 */
internal fun ProfileViewModel.getPersonalInfoProfileItemList(
    personalInfo: PersonalInfo
): List<ProfileItem> {
    val nameValueList: MutableList<ProfileItem> = mutableListOf<ProfileItem>()
    val context = ProductAppApplication.getInstance()
    personalInfo.surname?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_personalinfo_surname),
                value = this
            )
        )
    }
    personalInfo.name?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_personalinfo_name),
                value = this
            )
        )
    }
    personalInfo.fiscalCode?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_personalinfo_fiscalcode),
                value = this
            )
        )
    }
    // dateAndCountry is an extension property that returns one combined string, and a null result
    // leaves out the row.
    personalInfo.dateAndCountry?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_personalinfo_data),
                value = this
            )
        )
    }
    personalInfo.company?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_personalinfo_conmpany),
                value = this
            )
        )
    }
    // qualificationName is an extension property that turns the qualification into display text,
    // and a null result leaves out the row.
    personalInfo.qualificationName?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_personalinfo_qualification),
                value = this
            )
        )
    }
    return nameValueList
}

/**
 * Builds the subscription rows in a fixed order, and two of them also depend on settings outside
 * the bean: the contribution row on DefaultMapState and the no-coverage row on the configuration
 * repository.
 */
internal fun ProfileViewModel.getSubscriptionInfoProfileItemList(
    subscriptionInfo: SubscriptionInfo?,
): List<ProfileItem> {
    val nameValueList: MutableList<ProfileItem> = mutableListOf<ProfileItem>()
    val context = ProductAppApplication.getInstance()
    subscriptionInfo?.subscriptionNumber?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_subscription_info_number),
                value = this
            )
        )
    }
    // The type, employment and state rows show names from the extension properties, not raw codes,
    // and each is read only for a non-null subscriptionInfo.
    subscriptionInfo?.let { it.subscriptionTypeName }?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_subscription_info_type),
                value = this
            )
        )
    }
    subscriptionInfo?.let { it.employmentTypeName }?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_subscription_info_employemnt),
                value = this
            )
        )
    }
    subscriptionInfo?.let { it.subscriptionStateName }?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_subscription_info_active),
                value = this
            )
        )
    }
    // The contribution state is shown unless explicitly disabled for this item
    if (DefaultMapState.defaultMap[R.string.profile_subscription_info_contribution_active] != false) subscriptionInfo?.let {
        // A key missing from defaultMap gives null, and null != false is true, so the row is shown
        // by default and hidden only when the map stores false.
        it.contributionStateName
    }?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_subscription_info_contribution_active),
                value = this
            )
        )
    }
    // Both subscription dates go through formatDate() and are skipped when null.
    subscriptionInfo?.subscriptionDate?.let { it.formatDate() }?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_subscription_info_subscription_date),
                value = this
            )
        )
    }
    subscriptionInfo?.firstSubscriptionDate?.let { it.formatDate() }?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_subscription_info_first_subscription),
                value = this
            )
        )
    }
    // The last subscription and incorporated fund values are shown as they are, with no
    // formatting.
    subscriptionInfo?.lastSubscription?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_subscription_info_last_subscription),
                value = this
            )
        )
    }
    subscriptionInfo?.incorporatedFund?.run {
        nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_subscription_info_incorporated),
                value = this
            )
        )
    }
    // Adds the placeholder row only when the coverage list is present but empty and ancillary
    // coverage is enabled; a null list or a non-empty one adds nothing here.
    subscriptionInfo?.ancillaryCoverages?.run {
        if (this.isEmpty() &&
            this@getSubscriptionInfoProfileItemList.configurationRepository.isAncillaryEnabled()
        ) nameValueList.add(
            ProfileItem(
                label = context.getString(R.string.profile_subscription_info_accessory_covers),
                value = context.getString(R.string.profile_subscription_info_no_accessory_covers),
            )
        )
    }
    // The rows for the individual coverages are not added here; getAccessoryCoverItemList builds
    // them as a separate list.
    return nameValueList
}

// The item lists under the names ProfileViewModel calls them by.

internal fun ProfileViewModel.accessoryCoverItemList(ancillaryCoverageItemList: List<AncillaryCoverageItem>?): List<CoverItem> =
    getAccessoryCoverItemList(ancillaryCoverageItemList)

/**
 * Each alias only delegates, so a change to a builder's parameters must be made in the matching
 * alias too.
 */
internal fun ProfileViewModel.addressProfileItemList(addressInfoBean: AddressInfoBean?): List<ProfileItem> =
    getAddressProfileItemList(addressInfoBean)

internal fun ProfileViewModel.contactsProfileItemList(contactInfo: ContactInfo?): List<ProfileItem> =
    getContactsProfileItemList(contactInfo)

internal fun ProfileViewModel.credentialProfileItemList(credential: Credential): List<ProfileItem> =
    getCredentialProfileItemList(credential)

internal fun ProfileViewModel.jobInfoProfileItemList(jobInfo: JobInfo?): List<ProfileItem> =
    getJobInfoProfileItemList(jobInfo)

internal fun ProfileViewModel.personalInfoProfileItemList(personalInfo: PersonalInfo): List<ProfileItem> =
    getPersonalInfoProfileItemList(personalInfo)

/**
 * Gives the same result as getSubscriptionInfoProfileItemList, so the DefaultMapState and
 * configuration checks apply here as well.
 */
internal fun ProfileViewModel.subscriptionInfoProfileItemList(subscriptionInfo: SubscriptionInfo?): List<ProfileItem> =
    getSubscriptionInfoProfileItemList(subscriptionInfo)
