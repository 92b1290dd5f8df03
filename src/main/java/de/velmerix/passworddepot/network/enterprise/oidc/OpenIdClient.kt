/*
 * Runs an OpenID Connect sign-in through AppAuth and turns its result into an OIDCUserInfo.
 * startAuth stores the provider and both callbacks, fetches the discovery document and launches
 * the authorization intent; the caller must then pass the returned intent to handleAuthResponse.
 * That method decodes an ID token locally, fetches the user-info endpoint with an access token, or
 * first exchanges an authorization code for one. Every path ends in processJsonData and
 * finishLogin, which report through the stored callbacks. authState, provider and the callbacks
 * are shared across these calls until clear drops the first two.
 */
package de.velmerix.passworddepot.network.enterprise.oidc

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import java.io.IOException
import java.nio.charset.Charset
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientAuthentication
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.NoClientAuthentication
import net.openid.appauth.TokenRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

class OpenIdClient(private val context: Context) {

	/**
	 * Selects which redirect URI string resource getRedirectUrl returns.
	 */
	enum class UrlType { AppScheme, AppLink }

	/**
	 * Built from the discovery result in startAuth and updated by each authorization and token
	 * response; handleAccessToken reads the user-info endpoint from it, so that path fails until
	 * discovery has succeeded.
	 */
	private var authState: AuthState? = null
	private var provider: ProviderOIDC? = null
	/**
	 * Set by startAuth and called from the asynchronous response paths; a later startAuth replaces
	 * them.
	 */
	private var onLoginSuccess: ((userInfo: OIDCUserInfo) -> Unit)? = null
	private var onLoginError: ((message: String) -> Unit)? = null

	/**
	 * Set only by finishLogin and reset by clear.
	 */
	var userInfo: OIDCUserInfo? = null
		private set

	fun startAuth(
		provider: ProviderOIDC,
		redirectType: UrlType,
		launcher: ActivityResultLauncher<Intent>,
		onSuccess: (userInfo: OIDCUserInfo) -> Unit,
		onError: (message: String) -> Unit
	) {
		this.provider = provider
		this.onLoginSuccess = onSuccess
		this.onLoginError = onError

		// A missing discovery endpoint, failed discovery or an empty response-type list each
		// report through onError and launch nothing.
		val discoveryEndpoint = provider.discoveryEndpoint ?: run {
			val message = context.getString(de.velmerix.passworddepot.R.string.oidc_empty_discovery_endpoint)
			onError(message)
			return
		}
		// Discovery is asynchronous, so startAuth returns before anything below runs.
		AuthorizationServiceConfiguration.fetchFromUrl(
			Uri.parse(discoveryEndpoint)
		) { configuration, ex ->
			if (ex != null) {
				onError(ex.message ?: "Unknown AuthorizationServiceConfiguration.fetchFromUrl error")
				return@fetchFromUrl
			}

			// Relies on a configuration being present whenever ex is null; the !! throws
			// otherwise.
			this.authState = AuthState(configuration!!)

			val responseKeys: List<String> = getResponseTypes(provider)
			if (responseKeys.isEmpty()) {
				val message = context.getString(de.velmerix.passworddepot.R.string.no_oidc_providers_error)
				onError(message)
				return@fetchFromUrl
			}

			try {
				// Response types are joined with spaces, so code and id_token flags give "code
				// id_token".
				val authRequestBuilder = AuthorizationRequest.Builder(
					configuration,
					provider.clientId!!,
					responseKeys.joinToString(" "),
					Uri.parse(getRedirectUrl(redirectType))
				).setScopes(provider.getScopesList()).build()

				val authService = AuthorizationService(context)
				try {
					launcher.launch(authService.getAuthorizationRequestIntent(authRequestBuilder))
				} finally {
					// The service is disposed right after launch, whether or not launch throws.
					authService.dispose()
				}
			} catch (e: Exception) {
				// Also catches the NullPointerException from a null clientId.
				onError(
					e.message ?: "OpenId auth error. Please make sure that a browser is installed on this device"
				)
			}
		}
	}

	/**
	 * Only the first matching branch runs: error, then ID token, then access token, then
	 * authorization code; with none of them no callback fires. The ID-token path stores the ID
	 * token itself as the login token, the others an access token.
	 */
	fun handleAuthResponse(intent: Intent) {
		val authResponse = AuthorizationResponse.fromIntent(intent)
		val ex = AuthorizationException.fromIntent(intent)
		authState?.update(authResponse, ex)

		if (ex != null) {
			onLoginError?.invoke(ex.message ?: "Unknown handleAuthResponse error")
		} else if (authResponse?.idToken != null) {
			handleIdToken(
				token = authResponse.idToken!!,
				onSuccess = { jsonString ->
					processJsonData(
						data = jsonString,
						onSuccess = { userId, userName -> finishLogin(authResponse.idToken!!, userId, userName) },
						onError = { onLoginError?.invoke(it) }
					)
				},
				onError = { onLoginError?.invoke(it) }
			)
		} else if (authResponse?.accessToken != null) {
			handleAccessToken(
				accessToken = authResponse.accessToken!!,
				onSuccess = { jsonString ->
					processJsonData(
						data = jsonString,
						onSuccess = { userId, userName -> finishLogin(authResponse.accessToken!!, userId, userName) },
						onError = { onLoginError?.invoke(it) }
					)
				},
				onError = { onLoginError?.invoke(it) }
			)
		} else if (authResponse?.authorizationCode != null) {
			handleCode(
				authResponse = authResponse,
				onSuccess = { accessToken ->
					handleAccessToken(
						accessToken = accessToken,
						onSuccess = { jsonString ->
							processJsonData(
								data = jsonString,
								onSuccess = { userId, userName -> finishLogin(accessToken, userId, userName) },
								onError = { onLoginError?.invoke(it) }
							)
						},
						onError = { onLoginError?.invoke(it) }
					)
				},
				onError = {	onLoginError?.invoke(it) }
			)
		}
	}

	/**
	 * The stored callbacks stay in place.
	 */
	fun clear() {
		userInfo = null
		provider = null
		authState = null
	}

	///////////////////////////////////////////////////////////////////////////
	// Provider JSON data
	///////////////////////////////////////////////////////////////////////////
	private fun processJsonData(data: String, onSuccess: (userId: String, userName: String) -> Unit, onError: (error: String) -> Unit) {
		try {
			val user = JSONObject(data)
			val userId = user[provider?.userIdClaim ?: DEFAULT_USER_ID_CLAIM] as String
			val userName = user.optString(provider?.userNameClaim ?: DEFAULT_USER_NAME_CLAIM, DEFAULT_USER_NAME_VALUE)
			onSuccess.invoke(userId, userName)
		} catch (ex: Exception) {
			onError.invoke(ex.message ?: "Unknown getUserInfo::onResponse error")
		}
	}

	// Response type flags: 1 = code, 2 = id_token, 4 = token
	private fun getResponseTypes(provider: ProviderOIDC): List<String> {
		return listOfNotNull(
			"code".takeIf { provider.hasResponseType(1) },
			"id_token".takeIf { provider.hasResponseType(2) },
			"token".takeIf { provider.hasResponseType(4) },
		)
	}

	/**
	 * Only the middle, payload part of the dot-separated token is decoded and passed on as JSON
	 * text.
	 */
	private fun handleIdToken(token: String, onSuccess: (jsonString: String) -> Unit, onError: (message: String) -> Unit) {
		val parts = token.split('.')
		// Anything that does not split into exactly three parts, such as "a.b", is rejected.
		if (parts.isEmpty() || parts.size != 3) {
			onError("Wrong ID_TOKEN data")
			return
		}

		val payload = parts[1].decodeBase64() ?: run {
			onError("Wrong Base64 data")
			return
		}

		try {
			// Payload bytes are read with the platform default charset.
			onSuccess(payload.string(Charset.defaultCharset()))
		} catch (ex: Exception) {
			onError(ex.message ?: "Unknown getUserInfo::onResponse error")
		}
	}

	/**
	 * OkHttp runs its callbacks off the main thread, so every result is posted to the main looper
	 * before onSuccess or onError runs.
	 */
	private fun handleAccessToken(accessToken: String, onSuccess: (jsonString: String) -> Unit, onError: (message: String) -> Unit) {
		val userInfoEndpoint = authState?.authorizationServiceConfiguration?.discoveryDoc?.userinfoEndpoint ?: run {
			val message = context.getString(de.velmerix.passworddepot.R.string.oidc_empty_user_endpoint)
			onError(message)
			return
		}

		val client = OkHttpClient()
		val request = Request.Builder()
			.url(userInfoEndpoint.toString())
			.header("Authorization", "Bearer $accessToken")
			.build()
		client.newCall(request).enqueue(object : Callback {
			override fun onFailure(call: Call, e: IOException) {
				Handler(context.mainLooper).post {
					onError.invoke(e.message ?: "getUserInfo unknown error")
				}
			}

			override fun onResponse(call: Call, response: Response) {
				// Any status code with a body goes to onSuccess; processJsonData then rejects text
				// without the ID claim.
				val jsonString = response.body?.string() ?: run {
					Handler(context.mainLooper).post {
						onError.invoke("Empty response")
					}
					return
				}
				Handler(context.mainLooper).post {
					onSuccess.invoke(jsonString)
				}
			}
		})
	}

	/**
	 * The exchange is tried first without client authentication; on any error, and only if the
	 * provider has a client secret, the same request is retried once with HTTP Basic client-secret
	 * authentication. Without a secret the first error is reported.
	 */
	private fun handleCode(authResponse: AuthorizationResponse, onSuccess: (message: String) -> Unit, onError: (message: String) -> Unit) {
		val tokenRequest = authResponse.createTokenExchangeRequest()
		requestToken(
			tokenRequest = tokenRequest,
			clientAuth = null,
			onSuccess = { accessToken -> onSuccess.invoke(accessToken) },
			onError = { errorMsg ->
				val clientSecret = provider?.clientSecret

				if (clientSecret == null) {
					onError(errorMsg)
				} else {
					requestToken(
						tokenRequest = tokenRequest,
						clientAuth = ClientSecretBasic(clientSecret),
						onSuccess = { accessToken -> onSuccess.invoke(accessToken) },
						onError = { errorMsg -> onError(errorMsg) }
					)
				}
			}
		)
	}

	private fun requestToken(
		tokenRequest: TokenRequest,
		clientAuth: ClientAuthentication?,
		onSuccess: (accessToken: String) -> Unit,
		onError: (message: String) -> Unit
	) {
		val clientAuthentication: ClientAuthentication = clientAuth ?: NoClientAuthentication.INSTANCE

		// Each request gets its own service, disposed at the start of its callback.
		val authService = AuthorizationService(context)
		authService.performTokenRequest(tokenRequest, clientAuthentication) { response, ex ->
			authService.dispose()
			// The exchange result, success or error, is recorded in authState before either
			// callback runs.
			authState?.update(response, ex)
			if (ex != null) {
				onError(ex.message ?: "Unknown performTokenRequest error")
				return@performTokenRequest
			}
			val accessToken = response?.accessToken

			if (accessToken == null) {
				onError("performTokenRequest: access token is null")
			} else {
				onSuccess.invoke(accessToken)
			}
		}
	}

	private fun finishLogin(token: String, userId: String, userName: String) {
		// If clear ran while a response was pending, provider is null here and the login fails
		// with the empty-provider-id message.
		val providerId = provider?.id ?: run {
			onLoginError?.invoke(context.getString(de.velmerix.passworddepot.R.string.oidc_empty_provider_id))
			return
		}
		this.userInfo = OIDCUserInfo(
			providerId = providerId,
			token = token,
			userId = userId,
			userName = userName
		)
		onLoginSuccess?.invoke(userInfo!!)
	}

	private fun getRedirectUrl(type: UrlType): String {
		return when (type) {
			UrlType.AppScheme -> context.getString(de.velmerix.passworddepot.R.string.oidc_redirect_scheme_url)
			UrlType.AppLink -> context.getString(de.velmerix.passworddepot.R.string.oidc_redirect_universal_url)
		}
	}

	companion object {
		/**
		 * Standard OpenID Connect claim names, used when the provider sets no claim of its own.
		 */
		const val DEFAULT_USER_ID_CLAIM = "sub"
		const val DEFAULT_USER_NAME_CLAIM = "name"
		const val DEFAULT_USER_NAME_VALUE = "OpenId User"
	}
}
