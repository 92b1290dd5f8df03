/*
 * Main screen of the app: it hosts a navigation drawer and a fragment back stack, and owns the
 * managers that fragments reach through the IMainManager getters. Each model change rebuilds the
 * drawer menu and picks the screen. When logged out, it also tries to reopen the working database
 * and then either logs in or locks. A back press goes through a fixed chain: lock cancellation,
 * drawer, top fragment, a double-press check on the home screen, then the framework pop. Saving
 * chooses a storage by the database's FileLocation. While resumed, a clipboard listener relabels
 * clips copied from elsewhere and schedules them for clearing.
 */
package de.velmerix.passworddepot.activities;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.anggrayudi.storage.SimpleStorageHelper;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.intune.mam.client.content.MAMClipboard;

import de.velmerix.passworddepot.BaseFragment;
import de.velmerix.passworddepot.IMainManager;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.UserActivityWatcher;
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory;
import de.velmerix.passworddepot.fragment.AboutFragment;
import de.velmerix.passworddepot.fragment.DatabasePropertiesFragment;
import de.velmerix.passworddepot.fragment.ExternalKeysFragment;
import de.velmerix.passworddepot.fragment.INavigationBackHandler;
import de.velmerix.passworddepot.fragment.IntroduceFragment;
import de.velmerix.passworddepot.fragment.OnBackPressed;
import de.velmerix.passworddepot.fragment.ScreenData;
import de.velmerix.passworddepot.fragment.dbManager.DatabaseManagerFragment;
import de.velmerix.passworddepot.fragment.dbManager.storages.device.DeviceSharedFragment;
import de.velmerix.passworddepot.fragment.infoTemplates.InfoTemplatesFragment;
import de.velmerix.passworddepot.fragment.overviewEntries.ContentOverviewFragment;
import de.velmerix.passworddepot.fragment.overviewEntries.FavoritesFragment;
import de.velmerix.passworddepot.fragment.settings.SettingsFragment;
import de.velmerix.passworddepot.managers.PermissionsManager;
import de.velmerix.passworddepot.managers.PopupManager;
import de.velmerix.passworddepot.managers.RecentFilesManager;
import de.velmerix.passworddepot.managers.SettingsManager;
import de.velmerix.passworddepot.managers.WizardManager;
import de.velmerix.passworddepot.managers.favorites.FavoritesManager;
import de.velmerix.passworddepot.managers.lock.LockManager;
import de.velmerix.passworddepot.managers.model.DatabaseInfo;
import de.velmerix.passworddepot.managers.model.ModelManager;
import de.velmerix.passworddepot.managers.navigation.INavigation;
import de.velmerix.passworddepot.managers.navigation.NavigationManager;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.network.IErrorHandler;
import de.velmerix.passworddepot.network.enterprise.EnterpriseErrorHandler;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.storage.IDataRequester;
import de.velmerix.passworddepot.storage.StorageManager;
import de.velmerix.passworddepot.storage.local.impl.ExternalKeyStorage;
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseCredentials;
import de.velmerix.passworddepot.storage.remote.impl.enterprise.EnterpriseStorage;
import de.velmerix.passworddepot.utils.ClipboardHelper;
import de.velmerix.passworddepot.utils.WebHelper;
import de.velmerix.passworddepot.utils.callbacks.Action2;

import java.io.File;

/**
 * Serves as both the main manager and the data requester; the requester getters return this
 * activity itself, so storage code gets the same activity and context that host the screens.
 */
public class MainActivity extends MAMAppCompatActivity implements IMainManager, IDataRequester {

    /**
     * Window in milliseconds for the second back press on the home screen; a second press within
     * 2000 ms of the first one exits.
     */
    private static final int TWICE_BACK_INTERVAL = 2000;

    /**
     * The managers are built once per activity instance with this activity as owner, and the
     * getters hand out these same instances, so every fragment shares them.
     */
    private final NavigationManager navigationManager = new NavigationManager(this);
    private final ModelManager modelManager = new ModelManager(this);
    private final PermissionsManager permissionsManager = new PermissionsManager();
    private final LockManager lockManager = new LockManager(this);
    private final WizardManager wizardManager = new WizardManager(this);
    private final SimpleStorageHelper storageHelper = new SimpleStorageHelper(this);
    private final FavoritesManager favoritesManager = new FavoritesManager(this);
    private final PopupManager popupManager = new PopupManager(this);
    private final UserActivityWatcher userActivityWatcher = new UserActivityWatcher(this);

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;
    private ProgressDialog progressDialog;
    private ScreenData screenData;
    private FirebaseAnalytics analytics;

    /**
     * Time of the last back press that showed the "press again" toast; it starts at 0, so the
     * first press on the home screen always shows the toast.
     */
    private long lastBackPressed;

    /**
     * Re-evaluates the toolbar icon whenever a screen is pushed or popped.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = this::syncDrawerToggleState;

    /**
     * Handler for the toolbar back arrow: the top fragment may consume the tap, and otherwise the
     * current screen is closed through the navigation manager.
     */
    private final View.OnClickListener navigationBackPressListener = view -> {
        if (sendNavigationBackPressedToTopFragment()) {
            return;
        }

        navigationManager.closeCurrentScreen();
    };

    /**
     * Only open and close matter here, to refresh the toolbar icon; this listener is added in
     * onMAMResume and removed in onMAMPause.
     */
    private final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(@NonNull View view, float v) {
        }

        @Override
        public void onDrawerOpened(@NonNull View view) {
            syncDrawerToggleState();
        }

        @Override
        public void onDrawerClosed(@NonNull View view) {
            syncDrawerToggleState();
        }

        @Override
        public void onDrawerStateChanged(int i) {
        }
    };

    /**
     * Screen items replace the current screen and mark themselves checked; the exit and
     * browser-link items do not check anything, so the previous highlight stays.
     */
    private final NavigationView.OnNavigationItemSelectedListener itemListener = menuItem -> {
        switch (menuItem.getItemId()) {
            case R.id.keys_item: {
                navigationManager.setScreen(new ExternalKeysFragment());
                menuItem.setChecked(true);
                break;
            }
            case R.id.settings_item: {
                navigationManager.setScreen(new SettingsFragment());
                menuItem.setChecked(true);
                break;
            }
            case R.id.db_properties_item: {
                navigationManager.setScreen(new DatabasePropertiesFragment());
                menuItem.setChecked(true);
                break;
            }
            case R.id.about_item: {
                navigationManager.setScreen(new AboutFragment());
                menuItem.setChecked(true);
                break;
            }
            // Exit ends the task and the process; see closeApp.
            case R.id.exit_item: {
                closeApp();
                break;
            }
            case R.id.welcome: {
                navigationManager.setScreen(new IntroduceFragment());
                menuItem.setChecked(true);
                break;
            }
            case R.id.primary_item: {
                navigationManager.setScreen(ContentOverviewFragment.Companion.createFragment());
                menuItem.setChecked(true);
                break;
            }
            case R.id.db_item: {
                navigationManager.setScreen(DatabaseManagerFragment.createFragment(false));
                menuItem.setChecked(true);
                break;
            }
            // External pages open in the default browser and leave the current screen unchanged.
            case R.id.policy_item: {
                WebHelper.openInDefaultBrowser(this, getString(R.string.privacy_policy_url));
                break;
            }
            case R.id.feedback_item: {
                WebHelper.openInDefaultBrowser(this, getString(R.string.feedback_url));
                break;
            }
            case R.id.templates_item: {
                navigationManager.setScreen(new InfoTemplatesFragment());
                menuItem.setChecked(true);
                break;
            }
            case R.id.favorites_item: {
                navigationManager.setScreen(new FavoritesFragment());
                menuItem.setChecked(true);
                break;
            }
        }

        // Runs for every item, including ids not handled above, so the drawer always closes and
        // the selection is reported as handled.
        drawerLayout.closeDrawers();

        return true;
    };

    // Re-labels clips copied elsewhere with the app label and schedules them for clearing
    private final ClipboardManager.OnPrimaryClipChangedListener listener = () -> {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            if (clipboard != null && MAMClipboard.hasPrimaryClip(clipboard)) {
                ClipData clip = MAMClipboard.getPrimaryClip(clipboard);
                ClipDescription description = MAMClipboard.getPrimaryClipDescription(clipboard);

                // A clip that already carries the app's own label is left alone; this also stops
                // the listener from reacting to the clip it writes itself.
                if (description != null && description.getLabel() != null
                        && description.getLabel().toString().equals("PasswordDepot")) {
                    return;
                }

                if (clip != null) {
                    // Only the text of the first item is kept, so a clip with several items is
                    // reduced to item 0 under the app label.
                    ClipData clipData = ClipData.newPlainText("PasswordDepot", clip.getItemAt(0).getText());

                    // The listener is detached while the relabeled clip is written and attached
                    // again afterwards, so the write does not re-enter this callback.
                    removeListener(clipboard);
                    MAMClipboard.setPrimaryClip(clipboard, clipData);
                    addListener(clipboard);

                    ClipboardHelper.clearAfterDelay(this);
                }
            }

        } catch (Exception ex) {
            // Any failure while handling the clipboard is only logged; the clip stays as it was.
            LoggerFactory.INSTANCE.getLogger().logException(ex);
        }
    };


    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the storage helper's pending request state, so a file picker flow can continue
        // after the activity is recreated.
        storageHelper.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onMAMCreate(@Nullable Bundle savedInstanceState) {
        // The saved state is not passed on to super, so the framework does not restore fragments;
        // the screen is instead rebuilt by the modelWasChanged call at the end of this method.
        super.onMAMCreate(null);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_main);

        analytics = FirebaseAnalytics.getInstance(this);
        progressDialog = new ProgressDialog(this, R.style.CustomProgressDialogTheme);
        // The user cannot dismiss the shared progress dialog; it has to be closed by the code that
        // shows it.
        progressDialog.setCancelable(false);
        navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);

        // The lock and model managers are initialised, and the change callback registered, before
        // the first modelWasChanged call, which reads login state and the stored screen data.
        lockManager.init();
        modelManager.init();
        modelManager.setOnModelChangedEvent(this::modelWasChanged);
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        // The first launch date is written only while the stored value is still 0, so it is set
        // once.
        if (SettingsManager.INSTANCE.getFirstLaunchDate() == 0) {
            SettingsManager.INSTANCE.setFirstLaunchDate(this, System.currentTimeMillis());
        }

        // The toggle must exist before modelWasChanged pushes a screen; otherwise
        // syncDrawerToggleState returns early and the icon would not match the first screen.
        setupDrawerAndToggle();
        // Registers the error handler for the Enterprise location; setErrorHandler skips the two
        // device locations, which have no remote storage.
        setErrorHandler(new EnterpriseErrorHandler(this), FileLocation.Enterprise);

        // Initial run that builds the menu and the first screen from the current model state.
        modelWasChanged();
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        drawerLayout.addDrawerListener(drawerListener);
        StorageManager.INSTANCE.onActivityResult(0, 0, null);

        // The clipboard listener is active only between resume and pause, so clips copied while
        // the app is in the background are not relabeled.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard != null) {
            clipboard.addPrimaryClipChangedListener(listener);
        }
    }

    @Override
    public void onMAMPause() {
        super.onMAMPause();
        drawerLayout.removeDrawerListener(drawerListener);

        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard != null) {
            clipboard.removePrimaryClipChangedListener(listener);
        }
    }

    @Override
    public void onMAMSaveInstanceState(@NonNull Bundle outState) {
        // The storage helper writes its state into the bundle before the base class saves the
        // rest.
        storageHelper.onSaveInstanceState(outState);
        super.onMAMSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home/up icon opens the left drawer; all other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The permissions manager gets the first chance at the result, and super is called only
        // when it does not claim it. The storage helper receives every result regardless.
        if (!permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        storageHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Same pattern for activity results: StorageManager first, super only if it did not handle
        // the result, and the storage helper always.
        if (!StorageManager.INSTANCE.onActivityResult(requestCode, resultCode, data)) {
            super.onMAMActivityResult(requestCode, resultCode, data);
        }

        storageHelper.getStorage().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key interaction is forwarded to the activity watcher.
        userActivityWatcher.onUserInteracted();
    }

    /**
     * Each step returns once it consumes the press. Example on the home screen (1 back stack
     * entry): the first press shows the toast and records the time; a second press within 2000 ms
     * reaches super, which leaves 0 entries, so the app closes.
     */
    @Override
    public void onBackPressed() {
        if (lockManager.cancelLock()) {
            return;
        }

        if (sendBackPressToDrawer()) {
            return;
        }

        if (sendBackPressToTopFragment()) {
            return;
        }

        // The home screen is the state with exactly one back stack entry; deeper screens skip the
        // double-press check and simply pop.
        boolean isInHome = navigationManager.getBackstackEntriesCount() == 1;
        if (isInHome && sendBackPressedToDoubleClickChecker()) {
            return;
        }

        BaseFragment fragment = navigationManager.getCurrentScreen();

        if (fragment != null) {
            // The leaving fragment is notified before the framework pops it.
            fragment.onScreenClosed();
        }

        super.onBackPressed();

        // When the pop leaves the back stack empty, the app is closed instead of showing a blank
        // activity.
        if (navigationManager.getBackstackEntriesCount() == 0) {
            closeApp();
        }
    }

    @NonNull
    @Override
    public INavigation getNavigation() {
        return navigationManager;
    }

    @NonNull
    @Override
    public ModelManager getModelManager() {
        return modelManager;
    }

    @NonNull
    @Override
    public PermissionsManager getPermissionsManager() {
        return permissionsManager;
    }

    @NonNull
    @Override
    public LockManager getLockManager() {
        return lockManager;
    }

    @NonNull
    @Override
    public WizardManager getWizardManager() {
        return wizardManager;
    }

    @NonNull
    @Override
    public SimpleStorageHelper getStorageHelper() {
        return storageHelper;
    }

    @NonNull
    @Override
    public FavoritesManager getFavoritesManager() {
        return favoritesManager;
    }

    @NonNull
    @Override
    public PopupManager getPopupManager() {
        return popupManager;
    }

    @NonNull
    @Override
    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * The screen data is kept until the next successful login in modelWasChanged, which uses it to
     * choose the screen and then clears it.
     */
    @Override
    public void saveCurrentScreenData(@NonNull ScreenData data) {
        screenData = data;
    }

    @Override
    public void closeKeyboard() {
        // The content root supplies the window token; the method does nothing when there is no
        // content view.
        View view = findViewById(android.R.id.content);

        if (view == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Chooses a save path by location: Enterprise saves an offline copy, SharedDevice writes to
     * its file path, other local locations write by name into app storage, and anything else goes
     * through the connected remote storage. Every success calls databaseWasSaved, and every
     * failure, including thrown exceptions, ends in an error toast.
     */
    @Override
    public void saveDatabaseFile() {
        try {
            DatabaseInfo info = modelManager.getDatabaseInfo();

            // With no open database there is nothing to save.
            if (info == null) {
                return;
            }

            if (info.getLocation() == FileLocation.Enterprise) {
                StorageManager.INSTANCE.requestConnectedRemoteStorage(this, info.getLocation(), storage -> {
                    EnterpriseCredentials credentials = ((EnterpriseStorage) storage).getCredentials();
                    PassFile file = modelManager.getFile();

                    // The file is marked offline and stamped with the server host and port only
                    // for this save; both callbacks reset the offline flag, so the in-memory file
                    // is left online whether the save succeeds or fails.
                    file.setOffline(true);
                    file.setPdServer(credentials.getHost());
                    file.setServerPort(credentials.getPort());

                    StorageManager.INSTANCE.getAppStorage(this, FileLocation.EnterpriseOffline).saveFile(info.getName(), modelManager, false, () -> {
                        file.setOffline(false);
                        databaseWasSaved();
                        return null;
                    }, message -> {
                        file.setOffline(false);
                        getPopupManager().showErrorToast(message);
                        return null;
                    });

                    return null;
                }, message -> {
                    getPopupManager().showErrorToast(message);
                    return null;
                });
            } else if (info.isLocal()) {
                if (info.getLocation() == FileLocation.SharedDevice) {
                    // A read-only shared file is reported with a warning dialog, and no save is
                    // attempted.
                    if (!new File(info.transformToPath(this)).canWrite()) {
                        getPopupManager().showWarningAlertDialog(R.string.error_save_readonly);
                        return;
                    }

                    StorageManager.INSTANCE.getSharedStorage(this).saveFile(info.transformToPath(this), modelManager,
                            () -> {
                                databaseWasSaved();
                                return null;
                            }, message -> {
                                getPopupManager().showErrorToast(message);
                                return null;
                            });
                } else {
                    StorageManager.INSTANCE.getAppStorage(this, info.getLocation()).saveFile(info.getName(), modelManager,
                            () -> {
                                databaseWasSaved();
                                return null;
                            }, message -> {
                                getPopupManager().showErrorToast(message);
                                return null;
                            });
                }
            } else {
                StorageManager.INSTANCE.requestConnectedRemoteStorage(this, info.getLocation(), storage -> {
                    storage.saveFile(info.transformToPath(this), modelManager, () -> {
                        databaseWasSaved();
                        return null;
                    }, message -> {
                        getPopupManager().showErrorToast(message);
                        return null;
                    });
                    return null;
                }, message -> {
                    getPopupManager().showErrorToast(message);
                    return null;
                });
            }
        } catch (Exception ex) {
            getPopupManager().showErrorToast(ex.getMessage());
        }
    }

    @Override
    public void backupFile(Action2 callback) {
        // Writes a backup through shared storage. The optional callback runs after both success
        // and failure, so callers can always continue; null skips it.
        StorageManager.INSTANCE.getSharedStorage(this).backup(modelManager, () -> {
            getPopupManager().showToast(getString(R.string.backup_created), false);

            if (callback != null) {
                callback.start();
            }

            return null;
        }, message -> {
            getPopupManager().showErrorToast(message);

            if (callback != null) {
                callback.start();
            }

            return null;
        });
    }

    /**
     * Installs the toolbar as the action bar and attaches the drawer toggle and menu listener;
     * must run after drawerLayout and navigationView have been found.
     */
    private void setupDrawerAndToggle() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Opening the drawer forces the hamburger indicator back on, even if the current screen
        // had switched it off.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0) {
            @Override
            public void onDrawerOpened(@NonNull View view) {
                super.onDrawerOpened(view);
                setDrawerIndicatorEnabled(true);
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(itemListener);

        // Welcome starts as the checked item; modelWasChanged moves the check to the overview once
        // a database is logged in.
        MenuItem item = navigationView.getMenu().findItem(R.id.welcome);

        if (item != null && item.isCheckable()) {
            item.setChecked(true);
        }
    }

    /**
     * Public because the listeners call it; it returns silently until the toggle exists. A
     * fragment implementing INavigationBackHandler decides whether the back arrow shows; otherwise
     * more than one entry shows the arrow and a single entry shows the hamburger. Example: 2
     * entries with a plain fragment give the arrow, and a tap closes that screen.
     */
    public void syncDrawerToggleState() {
        if (drawerToggle == null) {
            return;
        }

        BaseFragment fragment = navigationManager.getCurrentScreen();

        if (fragment instanceof INavigationBackHandler) {
            drawerToggle.setDrawerIndicatorEnabled(!((INavigationBackHandler) fragment).showNavigationBack());
            drawerToggle.setToolbarNavigationClickListener(navigationBackPressListener);
        } else if (navigationManager.getBackstackEntriesCount() > 1) {
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.setToolbarNavigationClickListener(navigationBackPressListener);
        } else {
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.setToolbarNavigationClickListener(drawerToggle.getToolbarNavigationClickListener());
        }
    }

    private boolean sendBackPressToDrawer() {
        // Only the start-side drawer is checked; when it is open, the press just closes it.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }

        return false;
    }

    private boolean sendBackPressToTopFragment() {
        BaseFragment fragment = navigationManager.getCurrentScreen();

        if (fragment == null) {
            return false;
        }

        // Only fragments implementing OnBackPressed can consume the press; a false result lets the
        // chain continue.
        return fragment instanceof OnBackPressed && ((OnBackPressed) fragment).onBackPressed();
    }

    private boolean sendBackPressedToDoubleClickChecker() {
        // Example: last press at 10000 ms, new press at 11500 ms: 12000 is later than 11500, so
        // this returns false and the press goes on to exit. A press at 12500 ms instead records
        // the new time and shows the toast again.
        if (lastBackPressed + TWICE_BACK_INTERVAL > System.currentTimeMillis()) {
            return false;
        }

        lastBackPressed = System.currentTimeMillis();
        getPopupManager().showToast(getString(R.string.twice_back_text), false);

        return true;
    }

    private boolean sendNavigationBackPressedToTopFragment() {
        BaseFragment fragment = navigationManager.getCurrentScreen();

        if (fragment == null) {
            return false;
        }

        // Only INavigationBackHandler fragments can intercept the toolbar arrow; otherwise the
        // caller closes the current screen.
        return fragment instanceof INavigationBackHandler
                && ((INavigationBackHandler) fragment).onNavigationBackPressed();
    }

    @NonNull
    @Override
    public IDataRequester getDataRequester() {
        return this;
    }

    @NonNull
    @Override
    public FragmentActivity getRequesterActivity() {
        return this;
    }

    @NonNull
    @Override
    public Context getRequesterContext() {
        return this;
    }

    /**
     * Runs at creation and on every model change. Login state decides which menu items show and
     * which screen appears; when logged out, it also tries to reopen the working database.
     */
    private void modelWasChanged() {
        Menu menu = navigationView.getMenu();
        MenuItem primaryItem = menu.findItem(R.id.primary_item);
        MenuItem favoritesItem = menu.findItem(R.id.favorites_item);
        MenuItem welcomeItem = menu.findItem(R.id.welcome);
        MenuItem keysItem = menu.findItem(R.id.keys_item);
        MenuItem propertiesItem = menu.findItem(R.id.db_properties_item);
        MenuItem templatesItem = menu.findItem(R.id.templates_item);

        // The external keys item depends only on feature support, not on login.
        keysItem.setVisible(ExternalKeyStorage.Companion.isFeatureSupported());

        if (modelManager.isLoggedIn()) {
            primaryItem.setChecked(true);
            primaryItem.setVisible(true);
            favoritesItem.setVisible(true);
            welcomeItem.setVisible(false);
            propertiesItem.setVisible(true);
            templatesItem.setVisible(true);

            // Without saved screen data, the overview opens in its after-first-unlock form.
            // Otherwise the saved screen is restored and the data is cleared, so it is used only
            // once.
            if (screenData == null) {
                navigationManager.setScreenForce(ContentOverviewFragment.Companion.createFragmentAfterFirstUnlock());
            } else {
                switch (screenData.getScreen()) {
                    case ContentOverview:
                        navigationManager.setScreenForce(ContentOverviewFragment.Companion.createFragment(screenData.getData(), true));
                        break;
                    case Favorites:
                        navigationManager.setScreenForce(new FavoritesFragment());
                        break;
                    case Templates:
                        navigationManager.setScreenForce(new InfoTemplatesFragment());
                        break;
                    // Screen values not listed above fall back to a plain overview through
                    // setScreen rather than setScreenForce.
                    default:
                        navigationManager.setScreen(ContentOverviewFragment.Companion.createFragment());
                        break;
                }

                screenData = null;
            }
        } else {
            welcomeItem.setChecked(true);
            primaryItem.setVisible(false);
            favoritesItem.setVisible(false);
            welcomeItem.setVisible(true);
            propertiesItem.setVisible(false);
            templatesItem.setVisible(false);

            // The intro screen is shown first, and the steps below then try to reopen the working
            // database.
            navigationManager.setScreen(new IntroduceFragment());

            try {
                DatabaseInfo info = modelManager.getDatabaseInfo();

                if (info == null) {
                    return;
                }

                // A remote database that is not loaded yet is fetched first and authorized after
                // the load. If the load fails, it is dropped from the recent files and the working
                // path is cleared, so the next start does not retry it.
                if (!info.isLocal() && !modelManager.isAlreadyLoaded()) {
                    StorageManager.INSTANCE.requestConnectedRemoteStorage(this, info.getLocation(), storage -> {
                        storage.loadFile(info.getName(), () -> {
                            authorize();
                            return null;
                        }, message -> {
                            getPopupManager().showErrorToast(message);

                            RecentFilesManager.INSTANCE.removeSingle(this, info.transformToPath(this));
                            SettingsManager.INSTANCE.setWorkingFilePath(this, null);

                            navigationManager.setScreenForce(new IntroduceFragment());

                            return null;
                        });
                        return null;
                    }, message -> {
                        getPopupManager().showErrorToast(message);
                        return null;
                    });
                } else {

                    // A local or already loaded file that is missing from disk is forgotten in the
                    // same way. A SharedDevice file on a device without shared-storage support is
                    // reported as an access problem rather than as deleted.
                    if (!new File(info.transformToPath(this)).exists()) {
                        RecentFilesManager.INSTANCE.removeSingle(this, info.transformToPath(this));
                        SettingsManager.INSTANCE.setWorkingFilePath(this, null);

                        int errorMessageRes = R.string.error_file_was_deleted;

                        if (info.getLocation() == FileLocation.SharedDevice && !DeviceSharedFragment.isFeatureSupported()) {
                            errorMessageRes = R.string.error_no_access_to_db;
                        }

                        getPopupManager().showErrorToast(errorMessageRes);
                        navigationManager.setScreenForce(new IntroduceFragment());

                        return;
                    }

                    // Shared device files need the storage permission before authorizing; if it is
                    // denied, only a toast is shown and the intro screen stays.
                    if (info.getLocation() == FileLocation.SharedDevice) {
                        permissionsManager.requestStoragePermission(this, isGranted -> {
                            if (isGranted) {
                                authorize();
                            } else {
                                getPopupManager().showErrorToast("Storage permission is denied");
                            }
                            return null;
                        });
                    } else {
                        authorize();
                    }
                }
            } catch (Exception ex) {
                getPopupManager().showErrorToast(ex.getMessage());
            }
        }
    }

    /**
     * For Enterprise, logs in with the stored credential password; every other location calls
     * modelManager.lock(). Connection failures for Enterprise are ignored without a message.
     */
    private void authorize() {
        DatabaseInfo info = modelManager.getDatabaseInfo();

        if (info == null) {
            LoggerFactory.INSTANCE.getLogger().logException(new Exception("DatabaseInfo is null here"));
            return;
        }

        if (info.getLocation() == FileLocation.Enterprise) {
            StorageManager.INSTANCE.requestConnectedRemoteStorage(this, info.getLocation(), storage -> {
                // The cast to EnterpriseStorage is guarded, so a storage of another type skips the
                // login.
                if (storage instanceof EnterpriseStorage) {
                    EnterpriseCredentials credentials = ((EnterpriseStorage) storage).getCredentials();
                    modelManager.enterpriseLogin(credentials.getPassword());
                }

                return null;
            }, message -> null);
        } else {
            modelManager.lock();
        }
    }

    /**
     * Removes the task from recents and then ends the process with status 0.
     */
    private void closeApp() {
        finishAndRemoveTask();
        System.exit(0);
    }

    /**
     * Used only by the clipboard listener to detach itself while it rewrites the clip.
     */
    private void removeListener(@NonNull ClipboardManager clipboard) {
        clipboard.removePrimaryClipChangedListener(listener);
    }

    private void addListener(@NonNull ClipboardManager clipboard) {
        clipboard.addPrimaryClipChangedListener(listener);
    }

    private void setErrorHandler(IErrorHandler handler, FileLocation location) {
        // The two device locations have no remote storage, so handlers are set only for other
        // locations.
        if (location != FileLocation.SharedDevice && location != FileLocation.ProtectedDevice) {
            StorageManager.INSTANCE.getRemoteStorage(this, location).setErrorHandler(handler);
        }
    }

    /**
     * Confirms the save with a toast and then lets the current screen react to it.
     */
    private void databaseWasSaved() {
        getPopupManager().showToast(getString(R.string.file_was_saved), false);

        BaseFragment fragment = navigationManager.getCurrentScreen();

        if (fragment != null) {
            fragment.onDatabaseWasSaved();
        }
    }
}
