/*
 * Extends the general remote storage contract with operations on single entries of an enterprise
 * database, each naming that database by filename. Apart from loadDocuments, every call returns
 * nothing and reports its outcome through onSuccess or an onError message.
 */
package de.velmerix.passworddepot.storage.remote

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.info2items.Info2Items
import de.velmerix.passworddepot.model.key.Key256
import de.velmerix.passworddepot.network.enterprise.oidc.ProviderOIDC
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseCredentials
import java.io.File

interface IEnterpriseRemoteStorage : IRemoteStorage {

    fun forceRelogin(onSuccess: () -> Unit, onError: (String) -> Unit)

    fun loadOIDCProviders(credentials: EnterpriseCredentials,
                          onSuccess: (List<ProviderOIDC>) -> Unit,
                          onError: (String) -> Unit)

    fun updateDatabase(file: PassFile, filename: String, onSuccess: () -> Unit, onError: (String) -> Unit)

    /**
     * loadDocuments is synchronous and signals failure by throwing. The annotation exposes the
     * checked Exception to Java callers. It needs both the opened PassFile and its Key256.
     */
    @Throws(Exception::class)
    fun loadDocuments(filename: String, file: PassFile, key: Key256)

    /**
     * The entry's document is handed back as a local File.
     */
    fun loadDocument(databaseName: String, entry: Info2Item, onSuccess: (File) -> Unit, onError: (String) -> Unit)

    /**
     * Unlike the other entry operations, deletion carries a reason text along with the items.
     */
    fun deleteEntries(items: List<Info2Item>, filename: String, reason: String,
                      onSuccess: () -> Unit, onError: (String) -> Unit)

    /**
     * The fingerprint may be null here, while addEntry requires one.
     */
    fun copyEntry(item: Info2Item, fingerprint: String?, filename: String, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun modifyEntry(item: Info2Item, filename: String, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun addEntry(item: Info2Item, fingerprint: String, filename: String, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun lockEntry(item: Info2Item, filename: String, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun unlockEntry(item: Info2Item, filename: String, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun moveEntries(items: List<Info2Item>, goalFolder: Info2Items, filename: String,
                    onSuccess: () -> Unit, onError: (String) -> Unit)

    fun logAccessToEntry(item: Info2Item, filename: String, onSuccess: () -> Unit, onError: (String) -> Unit)
}
