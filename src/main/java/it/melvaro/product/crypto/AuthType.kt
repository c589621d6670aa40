/*
 * Lists eight authentication kinds as plain constants with no attached behaviour.
 */
package it.melvaro.product.crypto

enum class AuthType {
	BASIC,
	MOD,
	EDIT_PASSWORD,
	FIREBASE,
	LOGIN_JWT,
	JWT,
	OLD_TOKEN,
	REFRESH_OLD_TO_JWT
}
