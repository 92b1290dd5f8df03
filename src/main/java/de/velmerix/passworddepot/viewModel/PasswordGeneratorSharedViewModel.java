/*
 * Builds random passwords with SecureRandom from the character groups switched on in the LiveData
 * flags, at the length typed into the length field, and publishes the result in password. Each
 * chosen group gives at least one character, the rest come from randomly chosen groups, and the
 * guaranteed characters are then swapped to random positions. sharedPassword and requesterTag are
 * separate slots that clearData resets together.
 */
package de.velmerix.passworddepot.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.velmerix.passworddepot.model.helper.ParseHelper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PasswordGeneratorSharedViewModel extends ViewModel {
    public static final int MIN_LENGTH = 10;
    public static final int MAX_LENGTH = 255;

    private static final String lowercaseSymbols = "abcdefghijklmnopqrstuvwxyz";
    private static final String uppercaseSymbols = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String numbersSymbols = "0123456789";
    private static final String specialSymbols = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";

    public final MutableLiveData<String> sharedPassword = new MutableLiveData<>();

    public final MutableLiveData<String> password = new MutableLiveData<>();
    /**
     * Kept as text for binding. generatePassword parses it with MIN_LENGTH as the fallback and
     * does not clamp it to MIN_LENGTH or MAX_LENGTH.
     */
    public final MutableLiveData<String> length = new MutableLiveData<>("" + MIN_LENGTH);
    public final MutableLiveData<Boolean> uppercase = new MutableLiveData<>();
    public final MutableLiveData<Boolean> lowercase = new MutableLiveData<>();
    public final MutableLiveData<Boolean> special = new MutableLiveData<>();
    public final MutableLiveData<Boolean> numbers = new MutableLiveData<>();

    public String requesterTag = null;

    private Random random = new SecureRandom();

    public void generatePassword() {
        int intLength = ParseHelper.stringToInt(length.getValue(), MIN_LENGTH);
        List<String> symbols = new ArrayList<>();

        if (uppercase.getValue() != null && uppercase.getValue()) {
            symbols.add(uppercaseSymbols);
        }
        if (lowercase.getValue() != null && lowercase.getValue()) {
            symbols.add(lowercaseSymbols);
        }
        if (special.getValue() != null && special.getValue()) {
            symbols.add(specialSymbols);
        }
        if (numbers.getValue() != null && numbers.getValue()) {
            symbols.add(numbersSymbols);
        }

        // With no group selected the result is null rather than an empty string.
        if (symbols.isEmpty()) {
            password.setValue(null);
            return;
        }

        StringBuilder builder = new StringBuilder();

        // one guaranteed character from every selected group
        for (String symbol : symbols) {
            int index = random.nextInt(symbol.length());
            char newSymbol = symbol.charAt(index);
            builder.append(newSymbol);
        }

        // Starts at the group count, so length 12 with 3 groups adds 9 more characters. A length
        // below the group count adds none, so the password is as long as the number of groups. A
        // group is picked with equal chance before a character within it, so the 10 digits
        // together appear as often as the 26 letters of one case.
        for (int i = symbols.size(); i < intLength; i++) {
            int randomGroupIndex = random.nextInt(symbols.size());
            int symbolIndex = random.nextInt(symbols.get(randomGroupIndex).length());
            char newSymbol = symbols.get(randomGroupIndex).charAt(symbolIndex);
            builder.append(newSymbol);
        }

        // move the guaranteed characters to random positions
        for (int i = 0; i < symbols.size(); ++i) {
            // The swap target ranges over the whole password, so a guaranteed character can land
            // anywhere, even in another guaranteed slot.
            int swapIndex = random.nextInt(builder.length());
            char currentChar = builder.charAt(i);
            char nextChar = builder.charAt(swapIndex);
            builder.setCharAt(swapIndex, currentChar);
            builder.setCharAt(i, nextChar);
        }

        password.setValue(builder.toString());
    }

    /**
     * Leaves password and the generator settings unchanged.
     */
    public void clearData() {
        sharedPassword.setValue(null);
        requesterTag = null;
    }
}
