/*
 * A mutable bean for a registered device: its id, access and refresh tokens, password-expired and
 * first-access flags, and expiresIn.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

	   data class ABRegDevice(
				var deviceId: String?,
				var token: String?,
				var refreshToken: String?,
				var isPasswordExpired: Boolean?,
				var isFirstAccess: Boolean?,
				var expiresIn: Long?
		) : ApplicationBean {

				/**
				 * The no-argument constructor sets all six fields to null.
				 */
				constructor() : this(null, null, null, null, null, null)
		}
