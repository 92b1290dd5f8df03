/*
 * Reports that no signed-in account exists, which triggers interactive sign-in.
 */
package de.velmerix.passworddepot.storage.remote.impl.onedrive.auth

class NoAuthenticatedUserException: Exception()
