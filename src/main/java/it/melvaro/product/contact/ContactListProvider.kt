/*
 * Builds the rows of a contact screen from a ContactApplicationBean, split into three sections.
 * The primary section covers the registered office, the secondary section covers the call center,
 * and the tertiary section is empty. Rows either carry a prebuilt Intent or an onItemClick lambda
 * that opens a link in-app through the given activity. Each build method returns a new list on
 * every call and keeps no state between calls.
 */
package it.melvaro.product.contact

import android.app.Application
import android.graphics.Color
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.bean.application.ContactApplicationBean
import it.melvaro.product.extensions.toUrlString
import it.melvaro.product.text.WebViewFragment
import it.melvaro.product.utils.IntentFactory
import it.melvaro.product.R

class ContactListProvider(application: Application = Application()) : BaseContactViewModel(application) {

	override fun initViewModel() {
		// Dependencies are injected through the component held by the ProductAppApplication
		// singleton.
		ProductAppApplication.getInstance().component.inject(this)
	}

	public override fun buildPrimaryItems(
		activity: BaseActivity<*>,
		contactApplicationBean: ContactApplicationBean
	): List<ContactAdapter.ContactItem> {
		val application = ProductAppApplication.getInstance()
		// Each of the four registeredOffice arguments is null when registeredOffice is null. The
		// same formatted string becomes both the shown value and the map intent's query.
		val address = application.getString(R.string.placeholder_contact_position,
			contactApplicationBean.registeredOffice?.address,
			contactApplicationBean.registeredOffice?.zipCode,
			contactApplicationBean.registeredOffice?.city,
			contactApplicationBean.registeredOffice?.provinceCode)

		val titleItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.TITLE, value = application.getString(R.string.contacts_registered_office), icon = R.drawable.ic_navigation_menu_home)

		val mapItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.MAPS, value = address, intent = IntentFactory.createMapIntent(address))
		val openingHoursItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.DEFAULT, label = application.getString(R.string.contacts_opening_hours), value = contactApplicationBean.registeredOffice?.openinghoursString)
		val fiscalCodeItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.DEFAULT, label = application.getString(R.string.contacts_fiscal_code), value = contactApplicationBean.fiscalCode)
		// Trailing slashes are trimmed only for display, so a link ending in "//" is shown without
		// both slashes, while the click opens the untrimmed link.
		val websiteItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.DEFAULT, label = application.getString(R.string.contacts_site), value = contactApplicationBean.webSiteLink?.trimEnd('/'), onItemClick = { WebViewFragment.openLinkInApp(contactApplicationBean.webSiteLink ?: "".toUrlString(), activity) })
		// The lambda reads privacyLink from the bean at click time, not when the item is built.
		// The toUrlString fallback applies only when the link is null.
		val privacyItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.DEFAULT, label = application.getString(R.string.contacts_privacy), value = application.getString(R.string.contacts_go_to_website), onItemClick = { WebViewFragment.openLinkInApp(contactApplicationBean.privacyLink ?: "".toUrlString(), activity) })
		val documentsItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.DEFAULT, label = application.getString(R.string.contacts_documents), value = application.getString(R.string.contacts_go_to_website), onItemClick = { WebViewFragment.openLinkInApp(contactApplicationBean.documentsLink ?: "".toUrlString(), activity) })

		// Unlike the click lambdas, these social intents are created right away, using whatever
		// links the bean holds now.
		val socialItems = listOf(
			ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.ICON, intent = IntentFactory.createOpenUrlIntent(contactApplicationBean.facebookLink ?: "".toUrlString()), icon = R.drawable.ic_facebook, backgroundColor = Color.TRANSPARENT),
			ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.ICON, intent = IntentFactory.createOpenUrlIntent(contactApplicationBean.twitterLink ?: "".toUrlString()), icon = R.drawable.ic_twitter, backgroundColor = Color.TRANSPARENT),
			ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.ICON, intent = IntentFactory.createOpenUrlIntent(contactApplicationBean.linkedinLink ?: "".toUrlString()), icon = R.drawable.ic_linkedin, backgroundColor = Color.TRANSPARENT))
		// The three icon items are nested under a single container row, copied into a mutable list
		// for subItem.
		val socialItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.CONTAINER, label = application.getString(R.string.contacts_social), subItem = socialItems.toMutableList())

		// The eight items are returned in this fixed order.
		return listOf(titleItem, mapItem, openingHoursItem, fiscalCodeItem, websiteItem, privacyItem, documentsItem, socialItem)
	}

	public override fun buildSecondaryItems(
		activity: BaseActivity<*>,
		contactApplicationBean: ContactApplicationBean
	): List<ContactAdapter.ContactItem> {
		val application = ProductAppApplication.getInstance()
		val titleItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.TITLE, value = application.getString(R.string.contacts_call_center), icon = R.drawable.ic_call_center)

		// The fallback is used only to build the dial intent; the displayed value below stays the
		// raw, possibly null, number.
		val phoneNumber = contactApplicationBean.callCenter?.phoneNumber ?: "".toUrlString()
		// The call-center opening hours are formatted into the parenthesis placeholder as the
		// description, and costs go into info unchanged.
		val phoneItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.DEFAULT, label = application.getString(R.string.contacts_phone), value = contactApplicationBean.callCenter?.phoneNumber,
			intent = IntentFactory.createDialIntent(phoneNumber), description = application.getString(R.string.placeholder_parenthesis_contacts_call, contactApplicationBean.callCenter?.openinghoursString), info = contactApplicationBean.callCenter?.costs)

		val faxItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.DEFAULT, label = application.getString(R.string.contacts_fax), value = contactApplicationBean.callCenter?.faxNumber)

		val emailItem = ContactAdapter.ContactItem(viewType = ContactAdapter.ViewType.DEFAULT, label = application.getString(R.string.contacts_email_link), value = application.getString(R.string.contacts_go_to_website), onItemClick = { WebViewFragment.openLinkInApp(contactApplicationBean.emailFormLink ?: "".toUrlString(), activity) })

		return listOf(titleItem, phoneItem, faxItem, emailItem)
	}

	public override fun buildTertiaryItems(
		activity: BaseActivity<*>,
		contactApplicationBean: ContactApplicationBean
	): List<ContactAdapter.ContactItem> {
		// The tertiary section has no rows, and a new empty list is returned on each call.
		return ArrayList()
	}
}
