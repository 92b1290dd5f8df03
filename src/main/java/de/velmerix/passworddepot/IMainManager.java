/*
 * Declares one access point for the app's manager objects, the data requester and the storage
 * helper, plus four actions that return nothing, including saving and backing up the database
 * file. The interface itself holds no state; implementers decide how the managers are created and
 * shared. backupFile reports back through an Action2 callback rather than a return value.
 */
package de.velmerix.passworddepot;

import com.anggrayudi.storage.SimpleStorageHelper;

import de.velmerix.passworddepot.fragment.ScreenData;
import de.velmerix.passworddepot.managers.PermissionsManager;
import de.velmerix.passworddepot.managers.PopupManager;
import de.velmerix.passworddepot.managers.WizardManager;
import de.velmerix.passworddepot.managers.favorites.FavoritesManager;
import de.velmerix.passworddepot.managers.lock.LockManager;
import de.velmerix.passworddepot.managers.model.ModelManager;
import de.velmerix.passworddepot.managers.navigation.INavigation;
import de.velmerix.passworddepot.storage.IDataRequester;
import de.velmerix.passworddepot.utils.callbacks.Action2;

public interface IMainManager {
	void closeKeyboard();

	void saveCurrentScreenData(ScreenData liveData);

	IDataRequester getDataRequester();

	ModelManager getModelManager();

	WizardManager getWizardManager();

	PopupManager getPopupManager();

	INavigation getNavigation();

	LockManager getLockManager();

	FavoritesManager getFavoritesManager();

	SimpleStorageHelper getStorageHelper();

	PermissionsManager getPermissionsManager();

	void saveDatabaseFile();

	void backupFile(Action2 callback);
}
