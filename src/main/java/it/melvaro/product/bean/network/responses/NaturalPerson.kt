package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Beneficiario di tipo persona fisica.
 */
data class NaturalPerson(

        /**
         * Token del beneficiario.
         */
        @SerializedName("token")
        override var token: String? = null,

        /**
         * Numero di ordine.
         */
        @SerializedName("numOrdine")
        override var order: Int? = null,

        /**
         * Percentuale a favore del beneficiario.
         */
        @SerializedName("percQuota")
        override var percentage: BigDecimal? = null,

        /**
         * Codice grado di parentela.
         */
        @SerializedName("codGradoParentela")
        var relationship: String? = null,

        /**
         * Nome.
         */
        @SerializedName("denNome")
        var name: String? = null,

        /**
         * Cognome.
         */
        @SerializedName("denCognome")
        var surname: String? = null,

        /**
         * Codice fiscale.
         */
        @SerializedName("codFiscale")
        var fiscalCode: String? = null,

        /**
         * Codice del sesso.
         */
        @SerializedName("codTipoSesso")
        var sex: String? = null,

        /**
         * Data di nascita.
         */
        @SerializedName("dataNascita")
        var birthDate: Long? = null,

        /**
         * Comune di nascita.
         */
        @SerializedName("denComuneNascita")
        var birthCity: String? = null,

        /**
         * Codice di avviamento postale di nascita.
         */
        @SerializedName("birthZipCode")
        var birthZipCode: String? = null,

        /**
         * Codice provincia di nascita.
         */
        @SerializedName("codProvinciaNascita")
        var birthProvinceCode: String? = null,

        /**
         * Denominazione della provincia di nascita.
         */
        @SerializedName("denProvinciaNascita")
        var birthProvince: String? = null,

        /**
         * Codice nazione di nascita.
         */
        @SerializedName("codNazioneNascita")
        var birthCountryCode: String? = null,

        /**
         * Denominazione nazione di nascita.
         */
        @SerializedName("denNazioneNascita")
        var birthCountry: String? = null,

        /**
         * Indirizzo.
         */
        @SerializedName("denIndirizzo")
        override var address: String? = null,

        /**
         * Descrizione comune.
         */
        @SerializedName("denComune")
        override var city: String? = null,

        /**
         * Codice provincia.
         */
        @SerializedName("codProvincia")
        override var provinceCode: String? = null,

        /**
         * Denominazione della provincia.
         */
        @SerializedName("denProvincia")
        override var province: String? = null,

        /**
         * Codice di avviamento postale.
         */
        @SerializedName("codCap")
        override var zipCode: String? = null,

        /**
         * Codice nazione.
         */
        @SerializedName("codNazione")
        override var countryCode: String? = null,

        /**
         * Denominazione nazione.
         */
        @SerializedName("denNazione")
        override var country: String? = null,

        /**
         * Telefono cellulare.
         */
        @SerializedName("numCellulare")
        override var mobilePhoneNumber: String? = null,

        /**
         * Telefono.
         */
        @SerializedName("numTelefono")
        override var phoneNumber: String? = null,

        /**
         * Numero di fax.
         */
        @SerializedName("numFax")
        override var faxNumber: String? = null,

        /**
         * Email.
         */
        @SerializedName("denEmail")
        override var email: String? = null,

        /**
         * Indica se il beneficiario è tra gli eredi legittimi.
         */
        @SerializedName("isErediLegittimi")
        override var isLegitimateHeir: Boolean? = null,

        /**
         * Sottotipo di beneficiario.
         */
        @SerializedName("tipoBeneficiario")
        override var subtype: String? = null,

        /**
         * Istante di ultimo aggiornamento.
         */
        @SerializedName("dataUltimoAggiornamento")
        override var lastUpdate: Long? = null

) : IBeneficiary
