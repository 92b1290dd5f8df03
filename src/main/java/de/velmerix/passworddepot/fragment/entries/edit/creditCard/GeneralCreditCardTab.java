/*
 * Shows and edits the general fields of a credit card entry. onCreateView inflates a data-bound
 * layout and binds it to the view model that createViewModel obtained, so createViewModel must run
 * first or the observer setup fails on a null viewModel. Observers tied to the view lifecycle
 * redraw the icon and the expiry field from the view model's LiveData. Click handlers open the
 * icon chooser, the date picker, the category list or the card type spinner, and their callbacks
 * write back into that LiveData, which the observers then render.
 */
package de.velmerix.passworddepot.fragment.entries.edit.creditCard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.velmerix.passworddepot.EntryType;
import de.velmerix.passworddepot.GeneralCreditCardBinding;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.dialog.ChooseIconDialog;
import de.velmerix.passworddepot.dialog.ListDialog;
import de.velmerix.passworddepot.fragment.entries.edit.EntryTabBaseFragment;
import de.velmerix.passworddepot.model.enums.CreditCardType;
import de.velmerix.passworddepot.utils.EntryHelper;
import de.velmerix.passworddepot.utils.ResourcesHelper;
import de.velmerix.passworddepot.utils.UIElementsHelper;
import de.velmerix.passworddepot.utils.WebHelper;
import de.velmerix.passworddepot.viewModel.CreditCardGeneralTabViewModel;
import de.velmerix.passworddepot.views.UserInteractionAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GeneralCreditCardTab extends EntryTabBaseFragment {
    private GeneralCreditCardBinding binding;

    /**
     * Feeds both the autocomplete adapter and the category list dialog; onCreateView clears it
     * before refilling, so recreating the view does not duplicate categories.
     */
    private final List<String> categoriesList = new ArrayList<>();
    private ArrayAdapter<String> categoriesAdapter;

    private CreditCardGeneralTabViewModel viewModel;

    @Override
    public void createViewModel(Fragment fragment) {
        // ViewModelProvider scopes the instance to the passed fragment, so every caller passing
        // that fragment gets the same CreditCardGeneralTabViewModel.
        viewModel = new ViewModelProvider(fragment).get(CreditCardGeneralTabViewModel.class);
    }

    @Override
    public ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_credit_card, container, false);
        binding.setViewModel(viewModel);

        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, so a recreated view does not stack duplicate observers.
        viewModel.iconPosition.observe(getViewLifecycleOwner(), index ->
                EntryHelper.INSTANCE.setEntryImageByPosition(binding.folderIcon, EntryType.CreditCard, index));
        // This observer and the iconPosition observer both set folderIcon, so whichever fires
        // later decides the shown image; a null info item falls back to the credit card default.
        viewModel.infoItem.observe(getViewLifecycleOwner(), infoItem -> {
            if (infoItem == null) {
                binding.folderIcon.setImageResource(ResourcesHelper.getEntryDefaultImage(EntryType.CreditCard));
            } else {
                EntryHelper.INSTANCE.setEntryImage(binding.folderIcon, infoItem);
            }
        });
        viewModel.expiredCalendar.observe(getViewLifecycleOwner(), calendar ->
                setMonthYearDate(calendar, binding.expireInput));

        binding.folderIcon.setOnClickListener((view) -> {
            ChooseIconDialog dialog = ChooseIconDialog.Companion.createDialog(
                    viewModel.iconPosition.getValue(), index -> {
                        viewModel.iconPosition.setValue(index);
                        return null;
                    });
            dialog.show(getChildFragmentManager(), "dialog");
        });

        categoriesList.clear();
        categoriesList.addAll(getMainManager().getModelManager().getFile().getCategories());
        categoriesAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.select_dialog_item, categoriesList);

        // A threshold of 1 shows suggestions after the first typed character.
        binding.categoryInput.setThreshold(1);
        binding.categoryInput.setAdapter(categoriesAdapter);
        binding.categoryInput.setOnTouchListener(onCategoryDropdownTouched);

        binding.buttonOpenSite.setOnClickListener((view) -> {
            String url = viewModel.serviceUrl.getValue();
            // A null or empty URL does nothing, so no browser opens for a blank field.
            if (url != null && !url.isEmpty()) {
                WebHelper.openInDefaultBrowser(getContext(), url);
            }
        });

        // The focus handler catches the tap that gives the field focus, and the click handler
        // catches taps once it is focused, so every tap opens the picker.
        binding.expireInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                showBirthSelector();
            }
        });
        binding.expireInput.setOnClickListener((view) -> showBirthSelector());

        // MasterCard is only the fallback shown when no card type is stored; a stored type always
        // wins.
        CreditCardType defaultCard = viewModel.cardType.getValue() == null ?
                CreditCardType.MasterCard : viewModel.cardType.getValue();

        // Items follow CreditCardType.values() order, so a list index equals the enum ordinal; the
        // listener below and setSpinnerValue both depend on that match.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.item_custom_spinner_field, getCardNames());
        binding.cardTypeInput.setupAsSpinner(adapter, index -> {
            CreditCardType selectedCard = CreditCardType.values()[index];
            viewModel.cardType.setValue(selectedCard);
            // Each card change resets iconPosition to that card's default image, so picking
            // another type replaces an icon the user chose earlier.
            viewModel.iconPosition.setValue(ResourcesHelper.getCreditCardDefaultImageIndex(selectedCard));
        });
        // Runs the click listener by hand for the default card while no card type is stored. This
        // stores cardType and sets iconPosition to that card's default image. Parent and view are
        // null, so the listener must not use them.
        if (viewModel.cardType.getValue() == null) {
            binding.cardTypeInput.getOnItemClickListener().onItemClick(null, null,
                    defaultCard.ordinal(), 0);
        }
        // This runs after the possible synthetic click, so the field shows the default card's name
        // in both cases.
        binding.cardTypeInput.setSpinnerValue(adapter.getItem(defaultCard.ordinal()));
        return binding.getRoot();
    }

    private void showBirthSelector() {
        Calendar date = viewModel.expiredCalendar.getValue();
        // With no stored calendar, the tap does nothing and the expiry date cannot be set here.
        if (date == null) {
            return;
        }
        UIElementsHelper.INSTANCE.showDatePickerDialog(this, date, (calendar) -> {
            viewModel.expiredCalendar.setValue(calendar);
            return null;
        });
    }

    private String[] getCardNames() {
        CreditCardType[] cards = CreditCardType.values();
        String[] names = new String[cards.length];
        for (int iteration = 0; iteration < cards.length; iteration++) {
            names[iteration] = ResourcesHelper.getCreditCardPrettyName(cards[iteration]);
        }
        return names;
    }

    /**
     * Any touch on the arrow returns true, which keeps it from the text view's own handling, and
     * only ACTION_UP opens the dialog, so one tap gives one dialog. Other touches return false and
     * are handled normally.
     */
    private final View.OnTouchListener onCategoryDropdownTouched = (view, event) -> {
        if (view instanceof UserInteractionAutoCompleteTextView) {
            UserInteractionAutoCompleteTextView dropdownView = (UserInteractionAutoCompleteTextView) view;
            if (isTappedByArrow(event, dropdownView, getResources().getBoolean(R.bool.is_ltr))) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getMainManager().closeKeyboard();

                    ListDialog dialog = new ListDialog();
                    dialog.setData(categoriesList, R.string.dialog_categories_title, (category -> {
                        // The adapter is detached while the text is set, so setText does not
                        // filter and pop up the suggestion list; it is then reattached for later
                        // typing.
                        dropdownView.setAdapter(null);
                        dropdownView.setText(category);
                        dropdownView.setAdapter(categoriesAdapter);
                    }));
                    dialog.show(getChildFragmentManager(), "dialog");
                }
                return true;
            }
        }
        return false;
    };
}
