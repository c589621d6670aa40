/*
 * View model for the privacy screen, with all behaviour taken unchanged from ProfileViewModel.
 */
package it.melvaro.product.members.profileedit.validation

import android.app.Application
import it.melvaro.product.members.profileedit.ProfileViewModel

class PrivacyViewModel(application: Application = Application()) : ProfileViewModel(application)
