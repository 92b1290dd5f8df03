package de.velmerix.passworddepot.model.attachment;

import de.velmerix.passworddepot.model.enums.InfoClass;

import java.util.ArrayList;
import java.util.List;

public class Attachments {
    /**
     * A certificate keeps its public key in slot 0 and its private key in slot 1.
     */
    private static final int CERTIFICATE_SLOTS = 2;

    private final List<Attachment> items = new ArrayList<>();

    public Attachment add() {
        Attachment result = new Attachment();
        items.add(result);
        return result;
    }

    public void add(Attachment attachment) {
        items.add(attachment);
    }

    public int size() {
        return items.size();
    }

    public Attachment getItems(int index) {
        return items.get(index);
    }

    public Attachment tryGetItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public void setItems(int index, Attachment attachment) {
        items.set(index, attachment);
    }

    /**
     * Makes room for the slots the class uses.
     */
    public void init(InfoClass infoClass) {
        if (infoClass == InfoClass.Certificate) {
            while (items.size() < CERTIFICATE_SLOTS) add();
        }
    }
}
