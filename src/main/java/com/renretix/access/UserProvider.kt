/*
 * On the domi platform, reads login data left by another package signed with this app's
 * certificate. getMigrationData calls getProvider to find a provider whose authority matches
 * content_provider_authority, then connectProvider to query its users path. getCursorData turns
 * the first row into an AppInitRequest and then clear deletes the rows. A non-empty fb token wins
 * over email and encrypted password. Any missing step yields an empty AppInitRequest.
 */
package com.renretix.access

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import com.renretix.R
import com.renretix.models.apidata.AppInitRequest
import com.renretix.utils.BuildConfigUtils
import javax.inject.Inject

/**
 * This class provide access between ContentProvider and the Pyaapp
 */
class UserProvider @Inject constructor(private val context: Context) {

    companion object {

        const val FB_TOKEN_ENCRYPT = "fb_token_encrypt"
        const val EMAIL = "email"
        const val PASS_ENCRYPT = "pass_encrypt"
        const val USER_BASE_PATH = "users"
        const val CONTENT_URI = "content://"
    }

    private fun clear() {
        val authority = context.getString(R.string.content_provider_authority)
        // The URI is built from this app's own authority resource, which is the same authority
        // getProvider matches on.
        val contentUri = Uri.parse("$CONTENT_URI$authority/$USER_BASE_PATH")
        try {
            context.contentResolver?.delete(contentUri, null, null)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun connectProvider(providerInfo: ProviderInfo?): Cursor? {
        return if (providerInfo != null) {
            val contentUri = "$CONTENT_URI${providerInfo.authority}/$USER_BASE_PATH"
            context.contentResolver?.query(Uri.parse(contentUri), null, null, null, null)
        } else {
            null
        }
    }

    private fun getCursorData(cursor: Cursor?): AppInitRequest {

        var appInitRequest = AppInitRequest()
        // Only the first row is read; an empty or null cursor returns the default request and
        // skips clear.
        if (cursor != null && cursor.moveToFirst()) {
            val fbToken = getFBToken(cursor)
            if (fbToken == null){
                val email = cursor.getString(cursor.getColumnIndex(EMAIL))
                val password = cursor.getString(cursor.getColumnIndex(PASS_ENCRYPT))
                appInitRequest = AppInitRequest(email, password)
            } else {
                // On the token path, email and password are passed as null.
                appInitRequest = AppInitRequest(null, null, fbToken, 6L)
            }
            // Data is deleted only after a row was read, so a failed query leaves it in place.
            clear()
        }

        return appInitRequest
    }

    private fun getFBToken(cursor: Cursor): String? {
        val token: String? = cursor.getString(cursor.getColumnIndex(FB_TOKEN_ENCRYPT))
        // Null and empty tokens both count as absent, so the email and password columns are used
        // instead.
        if (token.isNullOrEmpty()){
            return null
        }
        // Newlines are removed, for example "ab\ncd" becomes "abcd".
        return token.replace("\n", "")
    }

    private fun getProvider(): ProviderInfo? {
        val authority = context.getString(R.string.content_provider_authority)
        var providerInfo: ProviderInfo? = null
        val packageManager = context.packageManager
        val packages = packageManager?.getInstalledPackages(PackageManager.GET_PROVIDERS)
        packages?.forEach {
            // Only packages signed with the same certificate as this app are considered
            if (packageManager?.checkSignatures(context.packageName, it.packageName) != PackageManager.SIGNATURE_MATCH) {
                return@forEach
            }
            // The first matching provider of each package wins; later packages override earlier ones
            it.providers?.firstOrNull { provider -> provider.authority == authority }?.let { provider ->
                providerInfo = provider
            }
        }

        return providerInfo
    }

    fun getMigrationData(): AppInitRequest {
        if (BuildConfigUtils.isThisPlatform("domi")) {
            val provider = getProvider()
            val cursor = connectProvider(provider)
            // use closes the cursor after reading, even if getCursorData throws, and accepts a
            // null cursor.
            return cursor.use { getCursorData(it) }
        } else {
            return AppInitRequest()
        }
    }
}
