package it.melvaro.product.bean.network.responses

import com.google.gson.u.c

import java.math.BigDecimal

/**
 * Beneficiario di tipo persona fisica.
 */
data class NaturalPerson(

        /**
         * Token del beneficiario.
         */
        @c("token")
        override var token: String? = null,

        /**
         * Numero di ordine.
         */
        @c("numOrdine")
        override var order: Int? = null,

        /**
         * Percentuale a favore del beneficiario.
         */
        @c("percQuota")
        override var percentage: BigDecimal? = null,

        /**
         * Codice grado di parentela.
         */
        @c("codGradoParentela")
        var relationship: String? = null,

        /**
         * Nome.
         */
        @c("denNome")
        var name: String? = null,

        /**
         * Cognome.
         */
        @c("denCognome")
        var surname: String? = null,

        /**
         * Codice fiscale.
         */
        @c("codFiscale")
        var fiscalCode: String? = null,

        /**
         * Codice del sesso.
         */
        @c("codTipoSesso")
        var sex: String? = null,

        /**
         * Data di nascita.
         */
        @c("dataNascita")
        var birthDate: Long? = null,

        /**
         * Comune di nascita.
         */
        @c("denComuneNascita")
        var birthCity: String? = null,

        /**
         * Codice di avviamento postale di nascita.
         */
        @c("birthZipCode")
        var birthZipCode: String? = null,

        /**
         * Codice provincia di nascita.
         */
        @c("codProvinciaNascita")
        var birthProvinceCode: String? = null,

        /**
         * Denominazione della provincia di nascita.
         */
        @c("denProvinciaNascita")
        var birthProvince: String? = null,

        /**
         * Codice nazione di nascita.
         */
        @c("codNazioneNascita")
        var birthCountryCode: String? = null,

        /**
         * Denominazione nazione di nascita.
         */
        @c("denNazioneNascita")
        var birthCountry: String? = null,

        /**
         * Indirizzo.
         */
        @c("denIndirizzo")
        override var address: String? = null,

        /**
         * Descrizione comune.
         */
        @c("denComune")
        override var city: String? = null,

        /**
         * Codice provincia.
         */
        @c("codProvincia")
        override var provinceCode: String? = null,

        /**
         * Denominazione della provincia.
         */
        @c("denProvincia")
        override var province: String? = null,

        /**
         * Codice di avviamento postale.
         */
        @c("codCap")
        override var zipCode: String? = null,

        /**
         * Codice nazione.
         */
        @c("codNazione")
        override var countryCode: String? = null,

        /**
         * Denominazione nazione.
         */
        @c("denNazione")
        override var country: String? = null,

        /**
         * Telefono cellulare.
         */
        @c("numCellulare")
        override var mobilePhoneNumber: String? = null,

        /**
         * Telefono.
         */
        @c("numTelefono")
        override var phoneNumber: String? = null,

        /**
         * Numero di fax.
         */
        @c("numFax")
        override var faxNumber: String? = null,

        /**
         * Email.
         */
        @c("denEmail")
        override var email: String? = null,

        /**
         * Indica se il beneficiario è tra gli eredi legittimi.
         */
        @c("isErediLegittimi")
        override var isLegitimateHeir: Boolean? = null,

        /**
         * Sottotipo di beneficiario.
         */
        @c("tipoBeneficiario")
        override var subtype: String? = null,

        /**
         * Istante di ultimo aggiornamento.
         */
        @c("dataUltimoAggiornamento")
        override var lastUpdate: Long? = null

) : IBeneficiary
