/*
 * Opens a password entry's URL in an embedded WebView and shows a horizontal row of buttons that
 * insert the entry's login, password, TOTP code and custom fields into the page through injected
 * JavaScript. The entry is found by the fingerprint stored in the fragment arguments. If no entry
 * is found, only the bare layout is returned, and webView, adapter and templates stay null. The
 * entry's template string is split into angle-bracket tokens. An AutoCompleteHandler, created in
 * onStart and dropped in onStop, replays them one at a time through handleCallback, and each
 * token's action then calls next. Changes to the navigation history rebuild the options menu, so
 * the back and forward items follow the WebView's state.
 */
package de.velmerix.passworddepot.fragment.web;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.microsoft.intune.mam.client.app.MAMDownloadManagement;

import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.adapter.web.WebButtonsAdapter;
import de.velmerix.passworddepot.fragment.OnBackPressed;
import de.velmerix.passworddepot.fragment.TextToolbarFragment;
import de.velmerix.passworddepot.fragment.web.handler.AutoCompleteHandler;
import de.velmerix.passworddepot.fragment.web.handler.IHandler;
import de.velmerix.passworddepot.fragment.web.handler.IHandlerCallback;
import de.velmerix.passworddepot.model.enums.CreditCardType;
import de.velmerix.passworddepot.model.enums.FieldType;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.psw.PswField;
import de.velmerix.passworddepot.model.psw.PswFields;
import de.velmerix.passworddepot.model.rights.RightsHelper;
import de.velmerix.passworddepot.utils.EnumsHelper;
import android.webkit.URLUtil;
import de.velmerix.passworddepot.utils.ResourcesHelper;
import de.velmerix.passworddepot.utils.TotpHelper;
import de.velmerix.passworddepot.utils.UIElementsHelper;
import de.velmerix.passworddepot.utils.WebHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebFragment extends TextToolbarFragment implements OnBackPressed {
    //region BUNDLE
    private static final String KEY_ENTRY = "key_entry";
    //endregion

    private boolean isControlsShowed = true;

    /**
     * Root of the inflated layout, used for view lookups; toggleControlPanel casts it to
     * RelativeLayout, so the layout root must be one.
     */
    private View view;
    private WebView webView;

    /**
     * Null when the arguments hold no fingerprint or the lookup fails; the methods that
     * dereference it run only after onCreateView has returned early for null.
     */
    private Info2Item entry;
    /**
     * Tokens such as "<USER>" in the order they appear in the template, duplicates kept; stays
     * null when there is no entry.
     */
    private List<String> templates;

    /**
     * Exists only between onStart and onStop, so every use is null-checked.
     */
    private AutoCompleteHandler handler;
    private WebButtonsAdapter adapter;

    /**
     * Only the fingerprint goes into the bundle, and the item is looked up again in getEntry; a
     * null entry stores a null string, which yields an empty fragment.
     */
    public static WebFragment createFragment(@Nullable Info2Item entry) {
        Bundle bundle = new Bundle();

        bundle.putString(KEY_ENTRY, (entry == null)
                ? null
                : entry.getFingerPrint());

        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected long getUpdateDelay() {
        return 1000;
    }

    @Override
    public boolean isLockable() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.fragment_webview, container, false);

        if (getActivity() != null) {
            getActivity().setTitle("");
        }

        // Without this, onCreateOptionsMenu would never be called for this fragment.
        setHasOptionsMenu(true);

        entry = getEntry();

        if (entry == null) {
            return view;
        }

        // Must run before initAdapter, because createButtons reads templates to decide on the
        // autocomplete button.
        templates = getTemplates();

        initAdapter();
        initWebView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new handler is built on every start because onStop stops and discards the previous
        // one.
        handler = new AutoCompleteHandler(
                templates,
                handleCallback
        );
    }

    @Override
    public void onStop() {
        super.onStop();

        if (handler != null) {
            handler.stop();
            handler = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.web_menu, menu);

        // The enabled states are computed each time the menu is built; invalidateOptionsMenu in
        // doUpdateVisitedHistory triggers a rebuild after each navigation.
        UIElementsHelper.INSTANCE.setEnabledForMenu(
                menu,
                R.id.web_back,
                webView != null && webView.canGoBack()
        );

        UIElementsHelper.INSTANCE.setEnabledForMenu(
                menu,
                R.id.web_forward,
                webView != null && webView.canGoForward()
        );

        // The controls toggle is disabled when there are no buttons to show or hide.
        UIElementsHelper.INSTANCE.setEnabledForMenu(
                menu,
                R.id.web_controls,
                adapter != null && adapter.getItemCount() > 0
        );

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true to consume the event; any other id returns false.
        switch (item.getItemId()) {
            case R.id.web_back:
                webView.goBack();
                return true;
            case R.id.web_controls:
                toggleControlPanel();
                return true;
            case R.id.web_forward:
                webView.goForward();
                return true;
            case R.id.web_refresh:
                webView.reload();
                return true;
        }

        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks the WebView's own history; returning false lets the host handle the
        // press once there is no page to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();

            return true;
        }

        return false;
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();

        // adapter is null when there was no entry, so the periodic update is skipped.
        if (adapter != null) {
            adapter.onUpdate();
        }
    }

    private void initAdapter() {
        // Button order is fixed by createButtons: autocomplete, user name, password, TOTP, then
        // custom fields in stored order.
        adapter = new WebButtonsAdapter(createButtons(), onItemClicked);

        RecyclerView container = view.findViewById(R.id.buttonsContainer);
        container.setAdapter(adapter);
        container.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    private void initWebView() {
        webView = view.findViewById(R.id.web_view);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on, because both the buttons and the autocomplete handler work
        // through evaluateJavascript.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);

                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            }
        });

        // Downloads start only after storage permission is granted. The request carries the page's
        // cookies and user agent so it runs in the same session as the WebView. The file is saved
        // to the public Downloads folder under the guessed name. The callback returns null on every
        // path.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> getMainManager().getPermissionsManager().requestStoragePermission(requireActivity(), (granted) -> {
            if (granted) {
                String cookies = CookieManager.getInstance().getCookie(url);
                String title = URLUtil.guessFileName(url, contentDisposition, mimetype);

                DownloadManager.Request request;
                try {
                    // DownloadManager.Request rejects URIs whose scheme is not http or https, for
                    // example data: or blob: links, so these end with an error toast.
                    request = new DownloadManager.Request(Uri.parse(url));
                } catch (IllegalArgumentException e) {
                    getMainManager().getPopupManager().showErrorToast("Download is not supported");
                    return null;
                }
                // The header value is whatever CookieManager holds for this URL, which may be null
                // when the site set no cookies.
                request.addRequestHeader("cookie", cookies);
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading file...");
                request.setMimeType(mimetype);
                request.setTitle(title);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // For example, a URL ending in "/report.pdf" with no Content-Disposition header
                // gives the title and file name "report.pdf".
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);

                DownloadManager dm = (DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
                // The request is queued through MAMDownloadManagement rather than by calling
                // dm.enqueue directly.
                MAMDownloadManagement.enqueue(dm, request);

                getMainManager().getPopupManager().showToast("Downloading File", false);
            } else {
                getMainManager().getPopupManager().showErrorToast("Storage permission is denied");
            }

            return null;
        }));

        // The stored URL passes through WebHelper.getUrlWithScheme before it is loaded.
        String url = WebHelper.getUrlWithScheme(entry.getUrl());

        webView.loadUrl(url);
    }

    /**
     * Returns null for missing arguments and for a null or empty fingerprint; otherwise it returns
     * the lookup result, which may itself be null.
     */
    private Info2Item getEntry() {
        Bundle bundle = getArguments();

        if (bundle == null) {
            return null;
        }

        String fingerPrint = bundle.getString(KEY_ENTRY, null);

        return fingerPrint == null || fingerPrint.isEmpty()
                ? null
                : getMainManager().getModelManager().getFile().findItemInPasswords(fingerPrint);
    }

    private List<SuggestedData> createButtons() {
        List<SuggestedData> list = new ArrayList<>();

        // The autocomplete button needs at least one template token and a successful rights check
        // on the open file.
        if (!templates.isEmpty()) {
            if (RightsHelper.INSTANCE.checkDBAutocompleteRights(getMainManager().getModelManager().getFile())) {
                list.add(SuggestedData.Companion.createAutocomplete());
            }
        }

        addIfNotNull(list, getString(R.string.user_name_2), entry.getLogin(), SuggestedData.Type.Default);
        addIfNotNull(list, getString(R.string.password_2), entry.getPass(), SuggestedData.Type.Secure);

        // The button stores the secret, not a code; onButtonClicked generates the code at click
        // time so it matches the current time step.
        if (TotpHelper.INSTANCE.verifySecret(entry.getSecret())) {
            addIfNotNull(list, getString(R.string.totp), entry.getSecret(), SuggestedData.Type.Totp);
        }

        for (PswField field : entry.getFields().getItemList()) {
            // Null entries in the field list are skipped rather than failing the whole button row.
            if (field == null) {
                continue;
            }

            String value = null;

            // The stored card type is parsed into CreditCardType, with MasterCard as the fallback,
            // and is shown under its readable name instead of the raw value.
            if (field.getName() != null && field.getName().equals("IDS_CardType")) {
                value = ResourcesHelper.getCreditCardPrettyName(EnumsHelper.parseCreditCardType(field.getValue(), CreditCardType.MasterCard));
            }

            // Password and Protected fields become Secure buttons; every other field type becomes
            // a Default button.
            SuggestedData.Type type = field.getType() == FieldType.Password || field.getType() == FieldType.Protected
                    ? SuggestedData.Type.Secure
                    : SuggestedData.Type.Default;

            addIfNotNull(list, field.getName(), value != null ? value : field.getValue(), type);
        }

        return list;
    }

    private void addIfNotNull(List<SuggestedData> list,
                              String title,
                              String value,
                              SuggestedData.Type type) {
        // Only null is filtered out; an empty string still produces a button.
        if (value == null) {
            return;
        }

        switch (type) {
            case Default:
                list.add(SuggestedData.Companion.createDefault(value, title));

                break;

            case Secure:
                list.add(SuggestedData.Companion.createSecure(value, title));

                break;

            case Totp:
                list.add(SuggestedData.Companion.createTotp(value, title));

                break;
        }
    }

    private final WebButtonsAdapter.IAdapterEvents onItemClicked =
            new WebButtonsAdapter.IAdapterEvents() {
                @Override
                public void onButtonClicked(SuggestedData data) {
                    // Buttons use the replace script, while template tokens use the add script;
                    // the result value of the script is ignored.
                    String buttonScript = WebHelper.getReplaceScript(
                            data.getType() == SuggestedData.Type.Totp
                                    ? TotpHelper.INSTANCE.makeCode(data.getValue())
                                    : data.getValue()
                    );

                    webView.evaluateJavascript(
                            buttonScript,
                            value -> {/* Just callback to call JS */}
                    );
                }

                @Override
                public void onAutocompleteClicked() {
                    // The handler is null while the fragment is stopped, and a click then does
                    // nothing.
                    if (handler != null) {
                        handler.start();
                    }
                }
            };

    private final IHandlerCallback handleCallback = new IHandlerCallback() {
        @Override
        public void handle(IHandler handler, String token) {
            // Every branch ends with handler.next() or handler.next(ms), which is how the handler
            // moves on to the following token; the delay tokens only pass their milliseconds and
            // do nothing else.
            switch (token) {
                case "<TOTP>": {
                    // An invalid or missing secret skips the TOTP insertion silently and moves on.
                    if (TotpHelper.INSTANCE.verifySecret(entry.getSecret())) {
                        String script = WebHelper.getAddScript(
                                TotpHelper.INSTANCE.makeCode(
                                        entry.getSecret()
                                )
                        );

                        webView.evaluateJavascript(script, null);
                    }

                    handler.next();

                    break;
                }

                case "<USER>": {
                    String script = WebHelper.getAddScript(
                            entry.getLogin()
                    );

                    webView.evaluateJavascript(script, null);
                    handler.next();

                    break;
                }

                case "<PASS>": {
                    String script = WebHelper.getAddScript(
                            entry.getPass()
                    );

                    webView.evaluateJavascript(script, null);
                    handler.next();

                    break;
                }

                case "<ENTER>": {
                    // Only an ACTION_DOWN event is dispatched, with no matching ACTION_UP; TAB
                    // below works the same way.
                    webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    handler.next();

                    break;
                }

                case "<SPACE>": {
                    String script = WebHelper.getAddScript(" ");

                    webView.evaluateJavascript(script, null);
                    handler.next();

                    break;
                }

                case "<TAB>": {
                    webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
                    handler.next();

                    break;
                }

                case "<CLEAR>": {
                    String script = WebHelper.getReplaceScript("");

                    webView.evaluateJavascript(script, null);
                    handler.next();

                    break;
                }

                // Only these exact delay values are recognized; "<DELAY=200>", for example, falls
                // to the default branch, looks for a field named "DELAY=200" and shows a "not
                // found" toast.
                case "<DELAY=100>":
                    handler.next(100);
                    break;

                case "<DELAY=500>":
                    handler.next(500);
                    break;

                case "<DELAY=1000>":
                    handler.next(1000);
                    break;

                case "<DELAY=5000>":
                    handler.next(5000);
                    break;

                case "<DELAY=10000>":
                    handler.next(10 * 1000);
                    break;

                case "<DELAY=30000>":
                    handler.next(30 * 1000);
                    break;

                // These key tokens are recognized but have no action; the user sees a toast and
                // the sequence continues.
                case "<HOME>":
                case "<END>":
                case "<DELETE>":
                case "<ARROW_DOWN>":
                case "<ARROW_LEFT>":
                case "<ARROW_RIGHT>":
                case "<ARROW_TOP>":
                case "<ARROW_UP>":
                case "<BACKSPACE>":
                    getMainManager().getPopupManager().showErrorToast(String.format("%s not supported", token));
                    handler.next();
                    break;

                default: {
                    PswFields fields = entry.getFields();

                    // Tokens from getTemplates always have at least three characters, because the
                    // regex needs one character between the brackets, so this branch only guards
                    // shorter strings.
                    if (token.length() < 3) {
                        getMainManager().getPopupManager().showErrorToast(String.format("%s not supported", token));
                        handler.next();
                        break;
                    }

                    // The brackets are stripped and the name is compared case-insensitively, so
                    // "<email>" matches a field named "Email"; the first match wins.
                    String name = token.substring(1, token.length() - 1);
                    boolean founded = false;

                    for (PswField field : fields.getItemList()) {
                        if (name.equalsIgnoreCase(field.getName())) {
                            String script = WebHelper.getAddScript(field.getValue());

                            founded = true;

                            webView.evaluateJavascript(script, null);

                            break;
                        }
                    }

                    if (!founded) {
                        getMainManager().getPopupManager().showErrorToast(String.format("%s not found", token));
                    }

                    handler.next();
                }
            }
        }

        @Override
        public void onFinish() {
            // Shown when the handler reports that it has run out of tokens.
            getMainManager().getPopupManager().showToast("Done", false);
        }
    };

    private void toggleControlPanel() {
        View container = view.findViewById(R.id.buttonsContainer);

        // Starts an animated transition on the root so the show or hide below is animated rather
        // than instant.
        TransitionManager.beginDelayedTransition((RelativeLayout) view);

        // The flag starts true, matching a visible panel; the assignment flips it before it is
        // used, so the first toggle hides the buttons.
        container.setVisibility((isControlsShowed = !isControlsShowed)
                ? View.VISIBLE
                : View.GONE);
    }

    private List<String> getTemplates() {
        List<String> list = new ArrayList<>();
        String template = entry.getTemplate();

        if (template == null || template.isEmpty()) {
            return list;
        }

        // The lazy match stops at the first closing bracket, so "<USER><TAB><PASS><ENTER>" yields
        // four tokens; any text outside brackets, such as "abc" in "abc<USER>", is dropped.
        Pattern pattern = Pattern.compile("<(.+?)>");
        Matcher matcher = pattern.matcher(template);

        while (matcher.find()) {
            list.add(String.format("<%s>", matcher.group(1)));
        }

        return list;
    }
}
