/*
 * Builds a new in-memory PassFile from the user's creation choices, with a new fingerprint and the
 * default categories.
 */
package de.velmerix.passworddepot.modelExtensions

import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.helper.FingerPrintHelper
import de.velmerix.passworddepot.storage.CreateFileModel

object PassFileHelper {

    fun createNewFile(model: CreateFileModel): PassFile = PassFile(null).apply {
        hint = model.hint
        fingerPrint = FingerPrintHelper.getNewFingerPrint()
        fileType = model.fileType
        authType = model.credentials.type
        // Advanced encryption pairs PBKDF2 key derivation with AES-CBC, and otherwise LMD is
        // paired with AES-ECB; the two settings always change together.
        kdfType =
            if (model.isAdvancedEncryption) PassFile.KDFType.PBKDF2 else PassFile.KDFType.LMD
        encryptionType =
            if (model.isAdvancedEncryption) PassFile.EncryptionType.AES_CBC
            else PassFile.EncryptionType.AES_ECB
        addDefaultCategories()
    }
}
