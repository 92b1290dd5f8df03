/*
 * Gets a Microsoft Graph access token through MSAL in single-account mode and hands back an
 * AzureUserInfo with token, tenant id and user name. The MSAL client application is built once
 * from the raw config and cached in the companion object. getAccessData first asks
 * tryGetTokenSilently for a token for the stored account and moves on to interactive sign-in only
 * when that reports NoAuthenticatedUserException. Accounts are registered with Intune MAM after
 * interactive sign-in and unregistered before sign-out. getTokenForMAM answers Intune's blocking
 * token requests for the same account.
 */
package de.velmerix.passworddepot.storage.remote.impl.onedrive.auth

import android.app.Activity
import android.content.Context

import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SignInParameters
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalIntuneAppProtectionPolicyRequiredException
import com.microsoft.identity.common.java.exception.UserCancelException
import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.policy.MAMComplianceManager
import com.microsoft.intune.mam.policy.MAMEnrollmentManager

import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.network.enterprise.azure.AzureUserInfo

import kotlin.concurrent.thread

class OneDriveAuthenticationProvider(
    private val client: ISingleAccountPublicClientApplication
) {

    companion object {
        /**
         * The single Graph scope requested by both silent and interactive sign-in.
         */
        private val scopes = mutableListOf(
            "https://graph.microsoft.com/Files.ReadWrite"
        )
        /**
         * Set at most once by initApplication and then reused for every later call, whatever
         * Context is passed.
         */
        private var application: ISingleAccountPublicClientApplication? = null

        /**
         * Builds the application on the calling thread if needed. Any exception from creation
         * reaches the caller.
         */
        fun getClientApplicationSync(context: Context): ISingleAccountPublicClientApplication? {
            initApplication(context)

            return application
        }

        /**
         * Runs creation on a new thread, logs any failure and still invokes the callback, then
         * with null if creation failed. The callback runs on that background thread.
         */
        fun getClientApplicationAsync(context: Context, callback: ((ISingleAccountPublicClientApplication?)-> Unit)) {
            thread {
                try {
                    initApplication(context)
                } catch (e: Exception) {
                    LoggerFactory.getLogger().logException(e)
                }
                callback.invoke(application)
            }
        }

        /**
         * Synchronized so that concurrent sync and async callers cannot create two applications.
         * The null check makes repeated calls no-ops.
         */
        @Synchronized
        private fun initApplication(context: Context) {
            if (application == null) {
                application = PublicClientApplication.createSingleAccountPublicClientApplication(
                    context,
                    R.raw.msal_config
                )
            }
        }
    }

    /**
     * Only a missing account leads to interactive sign-in. Any other silent failure, such as an
     * MSAL error, goes straight to the callback.
     */
    fun getAccessData(activity: Activity, callback: (info: AzureUserInfo?, e: Exception?) -> Unit) {
        tryGetTokenSilently { info, error ->
            if (error is NoAuthenticatedUserException) {
                getTokenInteractively(activity, callback)
            } else {
                callback.invoke(info, error)
            }
        }
    }

    /**
     * Works on a new thread because currentAccount is a blocking call.
     */
    fun logOut(callback: (e: Exception?) -> Unit) {
        thread {
            try {
                // The value named enrollmentManager is the current-account result. Its account
                // supplies the username to unregister.
                val enrollmentManager = client.currentAccount

                MAMComponents
                    .get(MAMEnrollmentManager::class.java)
                    ?.unregisterAccountForMAM(
                        enrollmentManager.currentAccount.username
                    )
            } catch (e: Exception) {
                // Failures here, including having no account, are only logged. Sign-out is
                // attempted anyway.
                LoggerFactory.getLogger().logException(e)
            }

            // The callback gets null on success or the MSAL exception on failure.
            client.signOut(object : ISingleAccountPublicClientApplication.SignOutCallback {
                override fun onSignOut() {
                    callback.invoke(null)
                }

                override fun onError(exception: MsalException) {
                    callback.invoke(exception)
                }
            })
        }
    }

    /**
     * Blocking: it reads the current account and acquires the token synchronously. The scopes
     * parameter hides the companion's scopes list, so the scopes Intune asks for are used.
     */
    @Throws(MsalException::class, InterruptedException::class)
    fun getTokenForMAM(
        aadId: String,
        scopes: Array<String>
    ): String? {

        // With no signed-in account there is no token to give.
        val account = client.currentAccount?.currentAccount ?: return null

        // A token is issued only for the account Intune names. A mismatch is logged and null is
        // returned.
        if (aadId == account.id) {
            val silentParams = AcquireTokenSilentParameters.Builder()
                .forAccount(account)
                .fromAuthority(account.authority)
                .withScopes(scopes.toList())
                .forceRefresh(false)
                .build()

            // forceRefresh(false) lets a cached, still valid token be returned without a network
            // refresh.
            return client.acquireTokenSilent(silentParams)?.accessToken
        }
        else {
            LoggerFactory.getLogger().logError("Wrong MAM account id")
        }

        return null
    }

    /**
     * Loads the stored account asynchronously. A null account is reported as
     * NoAuthenticatedUserException, which getAccessData treats as the signal to sign in
     * interactively.
     */
    fun tryGetTokenSilently(callback: (info: AzureUserInfo?, e: Exception?) -> Unit) {
        client.getCurrentAccountAsync(object : ISingleAccountPublicClientApplication.CurrentAccountCallback {
            override fun onAccountLoaded(activeAccount: IAccount?) {
                if (activeAccount == null) {
                    callback.invoke(null, NoAuthenticatedUserException())
                }
                else {
                    val builder = AcquireTokenSilentParameters.Builder()
                        .forAccount(activeAccount)
                        .fromAuthority(activeAccount.authority)
                        .withScopes(scopes)
                        .withCallback(object : SilentAuthenticationCallback {
                            // The account user name is passed as the email field of AzureUserInfo.
                            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                                val accessToken: String = authenticationResult.accessToken
                                val tenantId: String = authenticationResult.account.tenantId
                                val email: String = authenticationResult.account.username

                                callback.invoke(
                                    AzureUserInfo(accessToken, tenantId, email),
                                    null
                                )
                            }

                            override fun onError(exception: MsalException?) {
                                callback.invoke(null, exception)
                            }

                        })
                        .build()

                    // The result arrives through the SilentAuthenticationCallback attached to the
                    // parameters above.
                    client.acquireTokenSilentAsync(builder)
                }
            }

            // Account changes are ignored, so the callback is invoked only from onAccountLoaded or
            // onError.
            override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) {}

            override fun onError(exception: MsalException) {
                callback.invoke(null, exception)
            }
        })
    }

    /**
     * Opens MSAL's sign-in UI on the given activity with no login hint. Each outcome invokes the
     * callback exactly once: info on success, the MSAL exception on error, UserCancelException on
     * cancel.
     */
    private fun getTokenInteractively(activity: Activity, callback: (info: AzureUserInfo?, e: Exception?) -> Unit) {
        val builder = SignInParameters.builder()
            .withActivity(activity)
            .withLoginHint(null)
            .withScopes(scopes)
            .withCallback(object : AuthenticationCallback {
                override fun onSuccess(result: IAuthenticationResult) {
                    val account: IAccount = result.account

                    // Register the signed-in account with Intune MAM
                    MAMComponents
                        .get(MAMEnrollmentManager::class.java)
                        ?.registerAccountForMAM(
                            account.username,
                            account.id,
                            account.tenantId,
                            account.authority
                        )

                    val accessToken: String = result.accessToken
                    val tenantId: String = account.tenantId
                    val email: String = account.username

                    callback.invoke(AzureUserInfo(accessToken, tenantId, email), null)
                }

                override fun onError(exception: MsalException) {
                    // Let Intune remediate a required app protection policy
                    if (exception is MsalIntuneAppProtectionPolicyRequiredException) {
                        MAMComponents
                            .get(MAMComplianceManager::class.java)
                            ?.remediateCompliance(
                                exception.accountUpn,
                                exception.accountUserId,
                                exception.tenantId,
                                exception.authorityUrl,
                                true
                            )
                    }

                    callback.invoke(null, exception)
                }

                override fun onCancel() {
                    // Cancel is turned into an exception so callers always get a non-null error
                    // when no info is returned.
                    callback.invoke(null, UserCancelException())
                }
            })
            .build()

        client.signIn(builder)
    }
}
