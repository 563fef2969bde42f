// Stand-in for Google Sign-In and the Google Drive app-data folder (Google's services, which can't
// be reached here). An account signs in by its address and stays signed in until it signs out;
// each account's Drive is a folder of the app's files (files/google_drive/<account>/) that holds
// the files written to it, by name.
package googledrive

import java.io.File
import java.io.IOException

class GoogleDrive(filesDir: File) {

    private val root = File(filesDir, "google_drive")
    private val accountFile = File(root, ".signed_in_account")

    /** The address of the signed-in account, or null when none is signed in. */
    @Synchronized
    fun signedInAccount(): String? =
        if (accountFile.isFile) accountFile.readText().trim().takeIf { it.isNotEmpty() } else null

    /** Signs [account] in (an e-mail address); returns it as signed in. */
    @Synchronized
    fun signIn(account: String): String {
        val address = account.trim().lowercase()
        if (!EMAIL.matches(address)) throw IOException("Not a Google account: $account")
        root.mkdirs()
        accountFile.writeText(address)
        return address
    }

    @Synchronized
    fun signOut() {
        accountFile.delete()
    }

    /** Writes [content] to the file [fileName] of the signed-in account's Drive, replacing it. */
    @Synchronized
    fun upload(fileName: String, content: String) {
        val folder = accountFolder()
        if (!folder.isDirectory && !folder.mkdirs()) throw IOException("Cannot write to Google Drive")
        File(folder, fileName).writeText(content)
    }

    /** The content of the file [fileName] in the signed-in account's Drive, or null without it. */
    @Synchronized
    fun download(fileName: String): String? {
        val file = File(accountFolder(), fileName)
        return if (file.isFile) file.readText() else null
    }

    /** The names of the files in the signed-in account's Drive, newest first. */
    @Synchronized
    fun list(): List<String> =
        accountFolder().listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }?.map { it.name }
            ?: emptyList()

    private fun accountFolder(): File {
        val account = signedInAccount() ?: throw IOException("No Google account is signed in")
        return File(root, account)
    }

    private companion object {
        val EMAIL = Regex("[^@\\s/]+@[^@\\s/]+\\.[^@\\s/]+")
    }
}
