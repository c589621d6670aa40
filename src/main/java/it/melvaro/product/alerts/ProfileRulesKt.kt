/*
 * Derives permission flags and display strings for profile data. canEdit compares the subscription
 * state's localized name with one string resource, so both sides come from the same resources.
 * canDoApplicativeOperation adds the check that the subscription is not marked dead, and the other
 * flags reuse one of these two, some with one more condition. The remaining properties look up
 * string resources by prefix and coded suffix, or join nullable address and birth fields into one
 * line, choosing the format resource by which fields are present.
 */
package it.melvaro.product.alerts

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.PersonalInfo
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.SubscriptionInfo
import it.melvaro.product.bean.application.basebean.AddressInfoBean
import it.melvaro.product.bean.application.request.EditUserPersonalInfoApplicationBean
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.getStringResourceWithSuffix
import it.melvaro.product.state.DefaultMapState
import it.melvaro.product.R

/**
 * user is not blocked because quit or dead
 */
val ProfileApplicationBean.canDoApplicativeOperation: Boolean
  get() = canEdit && subscriptionInfo?.isDead != true

/**
 * user can edit informations
 */
val ProfileApplicationBean.canEdit: Boolean
  get() = subscriptionInfo?.subscriptionStateName == ProductAppApplication.instance.getString(R.string.subscription_state_AA)

/**
 * user can switch another plan
 */
val ProfileApplicationBean.canDoSwitch
  get() = canDoApplicativeOperation

/**
 * user can edit beneficiaries
 */
val ProfileApplicationBean.canEditBeneficiaries
  get() = canDoApplicativeOperation

/**
 * user can edit profile data
 */
val ProfileApplicationBean.canEditProfile
  get() = canEdit

/**
 * user can edit communication data
 */
val ProfileApplicationBean.canEditContacts
  get() = canEdit && DefaultMapState.CommunicationFeature.isEnabled()

/**
 * user can edit mail flag
 */
val ProfileApplicationBean.canEditFlagMail
  get() = canEdit

/**
 * user can add a voluntary payment
 */
val ProfileApplicationBean.canAddVoluntaryContribution
  get() = canDoApplicativeOperation && personalInfo?.codCompany != "FISCA"

/**
 * user can add a extra not deducted employer payment
 */
val ProfileApplicationBean.canAddNotDeducted
  get() = canDoApplicativeOperation

/**
 * get localized string from subscription stateCod
 * @see [SubscriptionInfo.getSubscriptionState]
 */
val SubscriptionInfo.subscriptionStateName
  get() = "subscription_state".getStringResourceWithSuffix(subscriptionState)

/**
 * get localized string from subscription contributionState
 * @see [SubscriptionInfo.getContributionState]
 */
val SubscriptionInfo.contributionStateName
  get() = "contribution_state".getStringResourceWithSuffix(contributionState)

/**
 * get localized string from subscription employmentType
 * @see [SubscriptionInfo.getEmploymentType]
 */
val SubscriptionInfo.employmentTypeName
  get() = "employment".getStringResourceWithSuffix(employmentType)

/**
 * get localized string from subscription subscriptionType
 * @see [SubscriptionInfo.getSubscriptionType]
 */
val SubscriptionInfo.subscriptionTypeName
  get() = "subscription".getStringResourceWithSuffix(subscriptionType)

/**
 * get `zip + city + country text representation` if format
 */
val AddressInfoBean.zipAndCity: String?
  get() {
    val application: Application = ProductAppApplication.instance
    return when {
      // Province code EE is handled like a missing province in every branch, so it is never
      // printed; with no zip and no city the result is null.
      zipCode == null && city == null && (provinceCode == null || provinceCode == "EE") -> null
      zipCode == null && city == null -> application.getString(R.string.placeholder_profile_zip, provinceCode)
      city == null && (provinceCode == null || provinceCode == "EE") -> application.getString(R.string.placeholder_profile_zip, zipCode)
      // Branches run in order, so here city is null and the province is set and not EE: zip 20100
      // with province MI goes into the zip-and-city format as those two values.
      city == null -> application.getString(R.string.placeholder_profile_zipcity, zipCode, provinceCode)
      zipCode == null && (provinceCode == null || provinceCode == "EE") -> application.getString(R.string.placeholder_profile_zip, city)
      // Reached only with both zip and city present; zip 20100, city Milano and province MI
      // instead fall through to the three-value format below.
      provinceCode == null || provinceCode == "EE" -> application.getString(R.string.placeholder_profile_zipcity, zipCode, city)
      else -> application.getString(R.string.placeholder_profile_zipcitycode, zipCode, city, provinceCode)
    }?.let {
      // The country name is appended after a space only when the country code is neither ITA nor
      // IT and a country name exists; a null result skips this step.
      if (countryCode != "ITA" && countryCode != "IT" && country != null) it + " " + country else it
    }
  }

/**
 * get `date + country text representation` if format
 */
val PersonalInfo.dateAndCountry: String?
  get() {
    val application: Application = ProductAppApplication.instance
    return when {
      // Each of the eight combinations of present birth date, city and province code has its own
      // branch; a single present value always uses the placeholder_profile_date format, whichever
      // field it is.
      birthDate == null && birthCity == null && birthProvinceCode == null -> null
      birthDate == null && birthCity == null -> application.getString(R.string.placeholder_profile_date, birthProvinceCode)
      // The !! holds because the first branch already failed: with city and province both null,
      // birthDate must be set.
      birthCity == null && birthProvinceCode == null -> application.getString(R.string.placeholder_profile_date, birthDate!!.formatDate())
      birthDate == null && birthProvinceCode == null -> application.getString(R.string.placeholder_profile_date, birthCity)
      birthCity == null -> application.getString(R.string.placeholder_profile_datecode, birthDate!!.formatDate(), birthProvinceCode)
      // Here only birthDate is null, so the country format is filled with city and then province.
      birthDate == null -> application.getString(R.string.placeholder_profile_country, birthCity, birthProvinceCode)
      birthProvinceCode == null -> application.getString(R.string.placeholder_profile_datecode, birthDate!!.formatDate(), birthCity)
      else -> application.getString(R.string.placeholder_profile_datecountry, birthDate!!.formatDate(), birthCity, birthProvinceCode)
    }
  }

/**
 * Resource name is the qualification prefix plus the qualification code, the same lookup as the
 * subscription names above.
 */
val PersonalInfo.qualificationName
  get() = "qualification".getStringResourceWithSuffix(qualification)

val EditUserPersonalInfoApplicationBean.qualificationName
  get() = "qualification".getStringResourceWithSuffix(qualification)

/**
 * Function form of the property above, returning the same value.
 */
fun EditUserPersonalInfoApplicationBean.getEditQualificationName(): String? = qualificationName
