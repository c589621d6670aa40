/*
 * Holds an organization's identity data, contact channels and web and social links as nullable
 * strings, plus nested office, call-center and referent objects, all exposed through the
 * ApplicationBean type.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * Every property defaults to null, so an instance can be built with no arguments and then filled
 * field by field. Equals, hashCode, toString and copy cover every property. Both offices use the
 * RegisteredOffice type.
 */
data class ContactApplicationBean(
        var businessName:String? = null,
        var registrationNumber:String? = null,
        var foundtype:String? = null,
        var fiscalCode:String? = null,
        var vatNumber:String? = null,
        var email:String? = null,
        var fax:String? = null,
        var phone:String? = null,
        var onlineRegistrationLink:String? = null,
        var webSiteLink:String? = null,
        var emailFormLink:String? = null,
        var privacyLink:String? = null,
        var privacyWebsiteLink:String? = null,
        var documentsLink:String? = null,
        var linkFaq:String? = null,
        var facebookLink:String? = null,
        var twitterLink:String? = null,
        var youtubeLink:String? = null,
        var linkedinLink:String? = null,
        var telegramLink:String? = null,
        var instagramLink:String? = null,
        var registeredOffice: RegisteredOffice? = null,
        var administrativeOffice: RegisteredOffice? = null,
        var callCenter: CallCenter? = null,
        var referent: Referent? = null
): ApplicationBean
