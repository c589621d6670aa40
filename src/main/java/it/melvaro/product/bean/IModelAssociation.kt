/*
 * Maps each server endpoint to the set of Kotlin classes that describe its data, so that lookup
 * code can pick the right types from the endpoint alone. IModelAssociation holds one such set: an
 * application-side bean class, an optional Realm model class, the response class, an optional
 * class for single items in a list response, and a parser class. A lazily built map in the
 * companion object keys ModelAssociation records by their PathProvider endpoint. Callers read the
 * map after startup, and nothing here changes the entries once the map exists.
 */
package it.melvaro.product.bean

import io.realm.RealmModel
import it.melvaro.product.bean.application.ABAuthorizeOperation
import it.melvaro.product.bean.application.ABQrCode
import it.melvaro.product.bean.application.ABRegDevice
import it.melvaro.product.bean.application.ABVoluntaryContribution
import it.melvaro.product.bean.application.AdvanceApplicationBean
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.CitiesApplicationBean
import it.melvaro.product.bean.application.ConfigurationApplicationBean
import it.melvaro.product.bean.application.ContactApplicationBean
import it.melvaro.product.bean.application.ContributionApplicationBean
import it.melvaro.product.bean.application.DivisionsApplicationBean
import it.melvaro.product.bean.application.DocumentsApplicationBean
import it.melvaro.product.bean.application.EditPasswordApplicationBean
import it.melvaro.product.bean.application.FlagMailApplicationBean
import it.melvaro.product.bean.application.HistoricalApplicationBean
import it.melvaro.product.bean.application.LastUpdateApplicationBean
import it.melvaro.product.bean.application.NationsApplicationBean
import it.melvaro.product.bean.application.NotDeductedApplicationBean
import it.melvaro.product.bean.application.NotInvestedApplicationBean
import it.melvaro.product.bean.application.NotificationsApplicationBean
import it.melvaro.product.bean.application.OmissionApplicationBean
import it.melvaro.product.bean.application.OperationsApplicationBean
import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable
import it.melvaro.product.bean.application.ProceduresApplicationBean
import it.melvaro.product.bean.application.ProductivityBonusApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.ProvincesApplicationBean
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.bean.application.SummaryApplicationBean
import it.melvaro.product.bean.application.SwitchApplicationBean
import it.melvaro.product.bean.application.TosApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.EnumAB
import it.melvaro.product.bean.application.request.DocumentToUploadAB
import it.melvaro.product.bean.application.request.EditContactsRequestApplicationBean
import it.melvaro.product.bean.application.request.EditUserApplicationBean
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean
import it.melvaro.product.bean.db.AdvanceRealmBean
import it.melvaro.product.bean.db.AttachmentRealmBean
import it.melvaro.product.bean.db.BeneficiaryRealmBean
import it.melvaro.product.bean.db.CitiesRealmBean
import it.melvaro.product.bean.db.ConfigurationRealmBean
import it.melvaro.product.bean.db.ContactRealmBean
import it.melvaro.product.bean.db.ContributionRealmBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.bean.db.HistoricalRealmBean
import it.melvaro.product.bean.db.LastUpdateRealmBean
import it.melvaro.product.bean.db.NationsRealmBean
import it.melvaro.product.bean.db.NotDeductedRealmBean
import it.melvaro.product.bean.db.NotInvestedRealmBean
import it.melvaro.product.bean.db.NotificationsRealmBean
import it.melvaro.product.bean.db.OmissionRealmBean
import it.melvaro.product.bean.db.OperationsRealmBean
import it.melvaro.product.bean.db.PositionRealmBean
import it.melvaro.product.bean.db.ProcedureItemRealmBean
import it.melvaro.product.bean.db.ProductivityBonusRealmBean
import it.melvaro.product.bean.db.ProfileRealmBean
import it.melvaro.product.bean.db.ProvincesRealmBean
import it.melvaro.product.bean.db.RBPrivacy
import it.melvaro.product.bean.db.RBVoluntaryContribution
import it.melvaro.product.bean.db.SwitchRealmBean
import it.melvaro.product.bean.db.basebean.EnumListRM
import it.melvaro.product.bean.network.basebean.EnumResponse
import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.responses.AdvanceResponse
import it.melvaro.product.bean.network.responses.Attachment
import it.melvaro.product.bean.network.responses.AuthorizeOperationResponse
import it.melvaro.product.bean.network.responses.BeneficiaryResponse
import it.melvaro.product.bean.network.responses.CitiesResponse
import it.melvaro.product.bean.network.responses.CityItemResponse
import it.melvaro.product.bean.network.responses.ConfigurationResponse
import it.melvaro.product.bean.network.responses.ContactResponse
import it.melvaro.product.bean.network.responses.ContributionResponse
import it.melvaro.product.bean.network.responses.DocumentItemResponse
import it.melvaro.product.bean.network.responses.DocumentsResponse
import it.melvaro.product.bean.network.responses.EditContactsResponse
import it.melvaro.product.bean.network.responses.EditPasswordResponse
import it.melvaro.product.bean.network.responses.EmptyResponse
import it.melvaro.product.bean.network.responses.FlagMailResponse
import it.melvaro.product.bean.network.responses.HistoricalItem
import it.melvaro.product.bean.network.responses.HistoricalResponse
import it.melvaro.product.bean.network.responses.LastUpdateResponse
import it.melvaro.product.bean.network.responses.LinkGameUrlResponse
import it.melvaro.product.bean.network.responses.NVoluntaryContribution
import it.melvaro.product.bean.network.responses.NationItemResponse
import it.melvaro.product.bean.network.responses.NationsResponse
import it.melvaro.product.bean.network.responses.NotDeductedResponse
import it.melvaro.product.bean.network.responses.NotInvestedItem
import it.melvaro.product.bean.network.responses.NotInvestedResponse
import it.melvaro.product.bean.network.responses.NotificationItem
import it.melvaro.product.bean.network.responses.NotificationsResponse
import it.melvaro.product.bean.network.responses.OmissionResponse
import it.melvaro.product.bean.network.responses.OperationItemResponse
import it.melvaro.product.bean.network.responses.OperationsResponse
import it.melvaro.product.bean.network.responses.PasswordRecoveryFirstResponse
import it.melvaro.product.bean.network.responses.PositionResponse
import it.melvaro.product.bean.network.responses.PrivacyResponse
import it.melvaro.product.bean.network.responses.ProcedureItemResponse
import it.melvaro.product.bean.network.responses.ProceduresResponse
import it.melvaro.product.bean.network.responses.ProductivityBonusResponse
import it.melvaro.product.bean.network.responses.ProfileResponse
import it.melvaro.product.bean.network.responses.ProvinceItemResponse
import it.melvaro.product.bean.network.responses.ProvincesResponse
import it.melvaro.product.bean.network.responses.QrCodeResponse
import it.melvaro.product.bean.network.responses.RegDeviceResponse
import it.melvaro.product.bean.network.responses.SigninResponse
import it.melvaro.product.bean.network.responses.SummaryResponse
import it.melvaro.product.bean.network.responses.SwitchResponse
import it.melvaro.product.bean.network.responses.TosResponse
import it.melvaro.product.bean.network.responses.parser.ArrayParser
import it.melvaro.product.bean.network.responses.parser.EnumParser
import it.melvaro.product.bean.network.responses.parser.IParser
import it.melvaro.product.login.Endpoint.*
import it.melvaro.product.network.request.path.PathProvider
import kotlin.reflect.KClass

/**
 * Groups the classes tied to one endpoint into a single record, and every property is a read-only
 * val. realmModelClass is null for endpoints that have no locally stored form, as with SIGNIN or
 * LOGOUT in the map below. networkBeanItemClass is set only where the response is a list whose
 * elements need their own type, and in this file those are exactly the entries that use
 * ArrayParser. The parameter order matters for positional calls: the fourth positional argument is
 * networkBeanClass. Entries without a Realm class must therefore pass the response class by name,
 * as the map entries do with networkBeanClass =.
 */
open class IModelAssociation(
	val endpoint: PathProvider,
	val applicationBeanClass: KClass<out ApplicationBean>,
	val realmModelClass: KClass<out RealmModel>? = null,
	val networkBeanClass: KClass<out NetworkBean>,
	val networkBeanItemClass: KClass<out NetworkBean>? = null,
	val parser: KClass<out IParser>
) {
	/**
	 * Keeps the shared endpoint table at class level, so every caller reads the same single
	 * instance.
	 */
	companion object {

		// For each endpoint: the bean classes used for the request, the local storage and the response
		val modelAssociationMap: MutableMap<PathProvider, ModelAssociation> by lazy {
			mapOf(
			Pair(
				NOTIFICATION_SUBSCRIPTION,
				ModelAssociation(
					NOTIFICATION_SUBSCRIPTION,
					DefaultBean::class,
					networkBeanClass = EmptyResponse::class
				)
			),
			Pair(
				NOTIFICATION_UNSUBSCRIPTION,
				ModelAssociation(
					NOTIFICATION_UNSUBSCRIPTION,
					DefaultBean::class,
					networkBeanClass = EmptyResponse::class
				)
			),
			Pair(
				CONFIGURATION,
				ModelAssociation(
					CONFIGURATION,
					ConfigurationApplicationBean::class,
					ConfigurationRealmBean::class,
					ConfigurationResponse::class
				)
			),
			Pair(
				CONFIGURATION_LOGGED_IN,
				ModelAssociation(
					CONFIGURATION_LOGGED_IN,
					ConfigurationApplicationBean::class,
					ConfigurationRealmBean::class,
					ConfigurationResponse::class
				)
			),
			Pair(
				LAST_UPDATE,
				ModelAssociation(
					LAST_UPDATE,
					LastUpdateApplicationBean::class,
					LastUpdateRealmBean::class,
					LastUpdateResponse::class
				)
			),
			Pair(
				SIGNIN,
				ModelAssociation(
					SIGNIN,
					SignInApplicationBean::class,
					networkBeanClass = SigninResponse::class
				)
			),
			Pair(
				LOGOUT,
				ModelAssociation(
					LOGOUT,
					DefaultBean::class,
					networkBeanClass = EmptyResponse::class
				)
			),
			Pair(
				SUMMARY,
				ModelAssociation(
					SUMMARY,
					SummaryApplicationBean::class,
					networkBeanClass = SummaryResponse::class
				)
			),
			Pair(
				CONTACT,
				ModelAssociation(
					CONTACT,
					ContactApplicationBean::class,
					ContactRealmBean::class,
					ContactResponse::class
				)
			),
			Pair(
				PROFILE,
				ModelAssociation(
					PROFILE,
					ProfileApplicationBean::class,
					ProfileRealmBean::class,
					ProfileResponse::class
				)
			),
			Pair(
				TOS,
				ModelAssociation(
					TOS,
					TosApplicationBean::class,
					networkBeanClass = TosResponse::class
				)
			),
			Pair(
				PRIVACY,
				ModelAssociation(
					PRIVACY,
					PrivacyApplicationBean::class,
					RBPrivacy::class,
					PrivacyResponse::class
				)
			),
			Pair(
				PRIVACY_POST,
				ModelAssociation(
					PRIVACY_POST,
					PrivacyApplicationBeanObservable::class,
					networkBeanClass = EmptyResponse::class
				)
			),
			Pair(
				PRIVACY_UPDATE,
				ModelAssociation(
					PRIVACY_UPDATE,
					PrivacyApplicationBeanObservable::class,
					networkBeanClass = PrivacyResponse::class
				)
			),
			Pair(
				TOS_POST,
				ModelAssociation(
					TOS_POST,
					DefaultBean::class,
					networkBeanClass = EmptyResponse::class
				)
			),
			Pair(
				FLAG_MAIL,
				ModelAssociation(
					FLAG_MAIL,
					FlagMailApplicationBean::class,
					networkBeanClass = FlagMailResponse::class
				)
			),
			Pair(
				EDIT_PASSWORD,
				ModelAssociation(
					EDIT_PASSWORD,
					EditPasswordApplicationBean::class,
					networkBeanClass = EditPasswordResponse::class
				)
			),
			Pair(
				EDIT_PASSWORD_RESTORE_CHECK_LINK,
				ModelAssociation(
					EDIT_PASSWORD_RESTORE_CHECK_LINK,
					DefaultBean::class,
					networkBeanClass = EmptyResponse::class
				)
			),
			Pair(
				EDIT_PASSWORD_RESTORE,
				ModelAssociation(
					EDIT_PASSWORD_RESTORE,
					SignInApplicationBean::class,
					networkBeanClass = SigninResponse::class
				)
			),
			Pair(
				EDIT_CONTACTS,
				ModelAssociation(
					EDIT_CONTACTS,
					EditContactsRequestApplicationBean::class,
					networkBeanClass = EditContactsResponse::class
				)
			),
			Pair(
				EDIT_USER,
				ModelAssociation(
					EDIT_USER,
					EditUserApplicationBean::class,
					networkBeanClass = ProfileResponse::class
				)
			),
			Pair(
				EDIT_JOB,
				ModelAssociation(
					EDIT_JOB,
					ProfileApplicationBean::class,
					networkBeanClass = ProfileResponse::class
				)
			),
				Pair(
					ENUM,
					ModelAssociation(
						ENUM,
						EnumAB::class,
						EnumListRM::class,
						EnumResponse::class,
						parser = EnumParser::class
					)
				),


			Pair(
				PASSWORD_RECOVERY_FIRST,
				ModelAssociation(
					PASSWORD_RECOVERY_FIRST,
					PasswordRecoveryFirstApplicationBean::class,
					networkBeanClass = PasswordRecoveryFirstResponse::class
				)
			),
			Pair(
				SUBSCRIPTION_NUMBER_RECOVERY_FIRST,
				ModelAssociation(
					SUBSCRIPTION_NUMBER_RECOVERY_FIRST,
					PasswordRecoveryFirstApplicationBean::class,
					networkBeanClass = PasswordRecoveryFirstResponse::class
				)
			),
			Pair(
				PASSWORD_RECOVERY_FIRST_OTP,
				ModelAssociation(
					PASSWORD_RECOVERY_FIRST_OTP,
					PasswordRecoveryFirstApplicationBean::class,
					networkBeanClass = EmptyResponse::class
				)
			),
			Pair(
				PASSWORD_RECOVERY_SECOND,
				ModelAssociation(
					PASSWORD_RECOVERY_SECOND,
					DefaultBean::class,
					networkBeanClass = EmptyResponse::class
				)
			),
			Pair(
				PASSWORD_RECOVERY_SECOND_UPLOAD,
				ModelAssociation(
					PASSWORD_RECOVERY_SECOND_UPLOAD,
					DefaultBean::class,
					networkBeanClass = EmptyResponse::class
				)
			),
			Pair(
				SUBSCRIPTION_NUMBER_RECOVERY_SECOND_UPLOAD,
				ModelAssociation(
					SUBSCRIPTION_NUMBER_RECOVERY_SECOND_UPLOAD,
					DefaultBean::class,
					networkBeanClass = EmptyResponse::class
				)
			),

			Pair(
				POSITION,
				ModelAssociation(
					POSITION,
					PositionApplicationBean::class,
					PositionRealmBean::class,
					PositionResponse::class
				)
			),
			Pair(
				HISTORY,
				ModelAssociation(
					HISTORY,
					HistoricalApplicationBean::class,
					HistoricalRealmBean::class,
					HistoricalResponse::class,
					HistoricalItem::class,
					ArrayParser::class
				)
			),
			Pair(
				DIVISION,
				ModelAssociation(
					POSITION,
					DivisionsApplicationBean::class,
					PositionRealmBean::class,
					PositionResponse::class
				)
			),
			Pair(
				CONTRIBUTION,
				ModelAssociation(
					CONTRIBUTION,
					ContributionApplicationBean::class,
					ContributionRealmBean::class,
					ContributionResponse::class
				)
			),
			Pair(
				CONTRIBUTION,
				ModelAssociation(
					CONTRIBUTION,
					ContributionApplicationBean::class,
					ContributionRealmBean::class,
					ContributionResponse::class
				)
			),
			Pair(
				NOT_DEDUCTED,
				ModelAssociation(
					NOT_DEDUCTED,
					NotDeductedApplicationBean::class,
					NotDeductedRealmBean::class,
					NotDeductedResponse::class
				)
			),
			Pair(
				NOT_DEDUCTED_POST,
				ModelAssociation(
					NOT_DEDUCTED_POST,
					NotDeductedApplicationBean::class,
					NotDeductedRealmBean::class,
					NotDeductedResponse::class
				)
			),
				Pair(
					VOLUNTARY_CONTRIBUTION,
					ModelAssociation(
						VOLUNTARY_CONTRIBUTION,
						ABVoluntaryContribution::class,
						RBVoluntaryContribution::class,
						NVoluntaryContribution::class
					)
				),
				Pair(
					VOLUNTARY_CONTRIBUTION_POST,
					ModelAssociation(
						VOLUNTARY_CONTRIBUTION_POST,
						ABVoluntaryContribution::class,
						RBVoluntaryContribution::class,
						NVoluntaryContribution::class
					)
				),
			Pair(
				BONUS,
				ModelAssociation(
					BONUS,
					ProductivityBonusApplicationBean::class,
					ProductivityBonusRealmBean::class,
					ProductivityBonusResponse::class
				)
			),
			Pair(
				BONUS_POST,
				ModelAssociation(
					BONUS_POST,
					ProductivityBonusApplicationBean::class,
					ProductivityBonusRealmBean::class,
					ProductivityBonusResponse::class
				)
			),
			Pair(
				NOT_INTENDED,
				ModelAssociation(
					NOT_INTENDED,
					NotInvestedApplicationBean::class,
					NotInvestedRealmBean::class,
					NotInvestedResponse::class,
					NotInvestedItem::class,
					ArrayParser::class
				)
			),
			Pair(
				NOT_INVESTED,
				ModelAssociation(
					NOT_INVESTED,
					NotInvestedApplicationBean::class,
					NotInvestedRealmBean::class,
					NotInvestedResponse::class,
					NotInvestedItem::class,
					ArrayParser::class
				)
			),
			Pair(
				ADVANCE,
				ModelAssociation(
					ADVANCE,
					AdvanceApplicationBean::class,
					AdvanceRealmBean::class,
					AdvanceResponse::class
				)
			),
			Pair(
				OPERATIONS,
				ModelAssociation(
					OPERATIONS,
					OperationsApplicationBean::class,
					OperationsRealmBean::class,
					OperationsResponse::class,
					OperationItemResponse::class,
					ArrayParser::class
				)
			),

			Pair(
				BENEFICIARIES,
				ModelAssociation(
					BENEFICIARIES,
					BeneficiaryApplicationBean::class,
					BeneficiaryRealmBean::class,
					BeneficiaryResponse::class
				)
			),
			Pair(
				BENEFICIARIES_PUT,
				ModelAssociation(
					BENEFICIARIES_PUT,
					BeneficiaryApplicationBean::class,
					BeneficiaryRealmBean::class,
					BeneficiaryResponse::class
				)
			),
			Pair(
				BENEFICIARIES_UPLOAD,
				ModelAssociation(
					BENEFICIARIES_UPLOAD,
					DocumentToUploadAB::class,
					networkBeanClass = EmptyResponse::class
				)
			),
			Pair(
				PROCEDURES,
				ModelAssociation(
					PROCEDURES,
					ProceduresApplicationBean::class,
					ProcedureItemRealmBean::class,
					ProceduresResponse::class,
					ProcedureItemResponse::class,
					ArrayParser::class
				)
			),
			Pair(
				DOCUMENTS,
				ModelAssociation(
					DOCUMENTS,
					DocumentsApplicationBean::class,
					DocumentItemRealmBean::class,
					DocumentsResponse::class,
					DocumentItemResponse::class,
					ArrayParser::class
				)
			),
			Pair(
				DOCUMENTS_FUND,
				ModelAssociation(
					DOCUMENTS_FUND,
					DocumentsApplicationBean::class,
					DocumentItemRealmBean::class,
					DocumentsResponse::class,
					DocumentItemResponse::class,
					ArrayParser::class
				)
			),
			Pair(
				NOTIFICATIONS,
				ModelAssociation(
					NOTIFICATIONS,
					NotificationsApplicationBean::class,
					NotificationsRealmBean::class,
					NotificationsResponse::class,
					NotificationItem::class,
					ArrayParser::class
				)
			),
			Pair(
				NATIONS,
				ModelAssociation(
					NATIONS,
					NationsApplicationBean::class,
					NationsRealmBean::class,
					NationsResponse::class,
					NationItemResponse::class,
					ArrayParser::class
				)
			),

			Pair(
				PROVINCES,
				ModelAssociation(
					PROVINCES,
					ProvincesApplicationBean::class,
					ProvincesRealmBean::class,
					ProvincesResponse::class,
					ProvinceItemResponse::class,
					ArrayParser::class
				)
			),

			Pair(
				CITIES,
				ModelAssociation(
					CITIES,
					CitiesApplicationBean::class,
					CitiesRealmBean::class,
					CitiesResponse::class,
					CityItemResponse::class,
					ArrayParser::class
				)
			),
			Pair(
				OTP_REGISTRATION,
				ModelAssociation(
					OTP_REGISTRATION,
					OtpRegistrationRequestApplicationBean::class,
					networkBeanClass = SigninResponse::class
				)
			),
			Pair(
				REG_DEVICE,
				ModelAssociation(
					REG_DEVICE,
					ABRegDevice::class,
					networkBeanClass = RegDeviceResponse::class
				)
			),
			Pair(
				VALIDATE,
				ModelAssociation(
					VALIDATE,
					DefaultBean::class,
					networkBeanClass = EmptyResponse::class
				)
			),
				Pair(
					UNREGISTER,
					ModelAssociation(
						UNREGISTER,
						DefaultBean::class,
						networkBeanClass = EmptyResponse::class
					)
				),
			Pair(
				QRCODE,
				ModelAssociation(
					QRCODE,
					ABQrCode::class,
					networkBeanClass = QrCodeResponse::class
				)
			),
			Pair(
				TWOFA_OPERATION,
				ModelAssociation(
					TWOFA_OPERATION,
					ABAuthorizeOperation::class,
					networkBeanClass = AuthorizeOperationResponse::class
				)
			),
			Pair(
				TWOFA_OPERATION_POST,
				ModelAssociation(
					TWOFA_OPERATION_POST,
					DefaultBean::class,
					networkBeanClass = EmptyResponse::class
				)
			),
				Pair(
					TWOFA_LINK_FISCA,
					ModelAssociation(
						TWOFA_LINK_FISCA,
						DefaultBean::class,
						networkBeanClass = EmptyResponse::class
					)
				),
			Pair(
				SWITCH,
				ModelAssociation(
					SWITCH,
					SwitchApplicationBean::class,
					SwitchRealmBean::class,
					SwitchResponse::class
				)
			),
				Pair(
					OMISSIONS,
					ModelAssociation(
						OMISSIONS,
						OmissionApplicationBean::class,
						OmissionRealmBean::class,
						OmissionResponse::class
					)
				),
				Pair(
					OMISSIONS_ATTACHMENT,
					ModelAssociation(
						OMISSIONS_ATTACHMENT,
						AttachmentApplicationBean::class,
						AttachmentRealmBean::class,
						Attachment::class
					)
				),
			Pair(
				SWITCH_POST,
				ModelAssociation(
					SWITCH_POST,
					SwitchApplicationBean::class,
					SwitchRealmBean::class,
					SwitchResponse::class
				)
			),
			Pair(
				SWITCH_DELETE,
				ModelAssociation(
					SWITCH_DELETE,
					SwitchApplicationBean::class,
					SwitchRealmBean::class,
					SwitchResponse::class
				)
			),
				Pair(
					GAME,
					ModelAssociation(
						GAME,
						DefaultBean::class,
						networkBeanClass = LinkGameUrlResponse::class
					)
				)
		) as MutableMap<PathProvider, ModelAssociation>
		}
	}
}
