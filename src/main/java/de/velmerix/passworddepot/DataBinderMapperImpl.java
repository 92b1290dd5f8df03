/*
 * Turns Android layout resource ids into binding objects for the views inflated from them, and
 * answers the reverse and name lookups that the data binding runtime asks a mapper for. A static
 * table maps each supported layout id to a small internal number, and getDataBinder switches on
 * that number. It then checks the root view's tag against the one string that layout expects
 * before building the matching binding class. InnerLayoutIdLookup holds the reverse table from tag
 * string to layout id, and InnerBrLookup maps binding variable ids to their names.
 * collectDependencies hands back the base adapters mapper so the runtime can also consult it.
 */
package de.velmerix.passworddepot;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.velmerix.passworddepot.databinding.FragmentCreateCustomFieldBindingImpl;
import de.velmerix.passworddepot.databinding.FragmentCreateTanBindingImpl;
import de.velmerix.passworddepot.databinding.FragmentDatabasePropertiesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the 34 layouts listed below; every method reads only static tables filled once in
 * static initializers, so instances hold no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 34 and must stay unique and above zero, because
   * getDataBinder reads zero from the lookup as "layout not handled here".
   */
  private static final int LAYOUT_FRAGMENTCREATEADDITIONAL = 1;

  private static final int LAYOUT_FRAGMENTCREATECERTIFICATE = 2;

  private static final int LAYOUT_FRAGMENTCREATECONDITIONALACCESS = 3;

  private static final int LAYOUT_FRAGMENTCREATECREDITCARD = 4;

  private static final int LAYOUT_FRAGMENTCREATECUSTOMENTRY = 5;

  private static final int LAYOUT_FRAGMENTCREATECUSTOMFIELD = 6;

  private static final int LAYOUT_FRAGMENTCREATEDOCUMENT = 7;

  private static final int LAYOUT_FRAGMENTCREATEECCARDGENERAL = 8;

  private static final int LAYOUT_FRAGMENTCREATEFOLDERGENERAL = 9;

  private static final int LAYOUT_FRAGMENTCREATEIDENTITYGENERAL = 10;

  private static final int LAYOUT_FRAGMENTCREATEINFOGENERAL = 11;

  private static final int LAYOUT_FRAGMENTCREATELICENSEGENERAL = 12;

  private static final int LAYOUT_FRAGMENTCREATEPASSKEY = 13;

  private static final int LAYOUT_FRAGMENTCREATEPASSWORD = 14;

  private static final int LAYOUT_FRAGMENTCREATEPUTTY = 15;

  private static final int LAYOUT_FRAGMENTCREATERDP = 16;

  private static final int LAYOUT_FRAGMENTCREATESECURITY = 17;

  private static final int LAYOUT_FRAGMENTCREATETAN = 18;

  private static final int LAYOUT_FRAGMENTCREATETEAMVIEWER = 19;

  private static final int LAYOUT_FRAGMENTCREATETEMPLATE = 20;

  private static final int LAYOUT_FRAGMENTDATABASEPROPERTIES = 21;

  private static final int LAYOUT_FRAGMENTINFOTEMPLATEFIELDSTAB = 22;

  private static final int LAYOUT_FRAGMENTPASSWORDGENERATOR = 23;

  private static final int LAYOUT_ITEMCUSTOMENTRYCATEGORY = 24;

  private static final int LAYOUT_ITEMCUSTOMENTRYCOMMENTS = 25;

  private static final int LAYOUT_ITEMCUSTOMENTRYEXPIREDATE = 26;

  private static final int LAYOUT_ITEMCUSTOMENTRYFIELDDATE = 27;

  private static final int LAYOUT_ITEMCUSTOMENTRYFIELDEMAIL = 28;

  private static final int LAYOUT_ITEMCUSTOMENTRYIMPORTANCE = 29;

  private static final int LAYOUT_ITEMCUSTOMENTRYPASSWORD = 30;

  private static final int LAYOUT_ITEMCUSTOMENTRYPROTECTED = 31;

  private static final int LAYOUT_ITEMCUSTOMENTRYTAGS = 32;

  private static final int LAYOUT_ITEMCUSTOMENTRYURL = 33;

  private static final int LAYOUT_ITEMCUSTOMENTRYUSERNAME = 34;

  /**
   * Keyed by R.layout id, valued by the internal numbers above; the initial capacity of 34 equals
   * the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each put pairs a layout resource with its internal number; a layout added here also needs a
    // case in getDataBinder and a tag entry in InnerLayoutIdLookup, or it will not be handled the
    // same way on every path.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_additional, LAYOUT_FRAGMENTCREATEADDITIONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_certificate, LAYOUT_FRAGMENTCREATECERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_conditional_access, LAYOUT_FRAGMENTCREATECONDITIONALACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_credit_card, LAYOUT_FRAGMENTCREATECREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_custom_entry, LAYOUT_FRAGMENTCREATECUSTOMENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_custom_field, LAYOUT_FRAGMENTCREATECUSTOMFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_document, LAYOUT_FRAGMENTCREATEDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_eccard_general, LAYOUT_FRAGMENTCREATEECCARDGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_folder_general, LAYOUT_FRAGMENTCREATEFOLDERGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_identity_general, LAYOUT_FRAGMENTCREATEIDENTITYGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_info_general, LAYOUT_FRAGMENTCREATEINFOGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_license_general, LAYOUT_FRAGMENTCREATELICENSEGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_passkey, LAYOUT_FRAGMENTCREATEPASSKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_password, LAYOUT_FRAGMENTCREATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_putty, LAYOUT_FRAGMENTCREATEPUTTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_rdp, LAYOUT_FRAGMENTCREATERDP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_security, LAYOUT_FRAGMENTCREATESECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_tan, LAYOUT_FRAGMENTCREATETAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_team_viewer, LAYOUT_FRAGMENTCREATETEAMVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_template, LAYOUT_FRAGMENTCREATETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_database_properties, LAYOUT_FRAGMENTDATABASEPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info_template_fields_tab, LAYOUT_FRAGMENTINFOTEMPLATEFIELDSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_generator, LAYOUT_FRAGMENTPASSWORDGENERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_entry_category, LAYOUT_ITEMCUSTOMENTRYCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_entry_comments, LAYOUT_ITEMCUSTOMENTRYCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_entry_expire_date, LAYOUT_ITEMCUSTOMENTRYEXPIREDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_entry_field_date, LAYOUT_ITEMCUSTOMENTRYFIELDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_entry_field_email, LAYOUT_ITEMCUSTOMENTRYFIELDEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_entry_importance, LAYOUT_ITEMCUSTOMENTRYIMPORTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_entry_password, LAYOUT_ITEMCUSTOMENTRYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_entry_protected, LAYOUT_ITEMCUSTOMENTRYPROTECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_entry_tags, LAYOUT_ITEMCUSTOMENTRYTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_entry_url, LAYOUT_ITEMCUSTOMENTRYURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_entry_username, LAYOUT_ITEMCUSTOMENTRYUSERNAME);
  }

  /**
   * Builds the binding for a single root view: layout id to internal number, then a tag check,
   * then the binding constructor. For example R.layout.fragment_create_tan gives 18, and a root
   * tagged "layout/fragment_create_tan_0" yields a FragmentCreateTanBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent, so a layout that is not in the table
    // gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check; for any other id the method falls through and
    // returns null.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout the view was inflated from; an untagged root cannot
      // be matched, so it fails at once instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, "layout/<layout name>_0", and throws
      // IllegalArgumentException with the received tag otherwise, so a view from another layout or
      // another variant is never bound with the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCREATEADDITIONAL: {
          if ("layout/fragment_create_additional_0".equals(tag)) {
            return new AdditionalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_additional is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATECERTIFICATE: {
          if ("layout/fragment_create_certificate_0".equals(tag)) {
            return new CertificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_certificate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATECONDITIONALACCESS: {
          if ("layout/fragment_create_conditional_access_0".equals(tag)) {
            return new ConditionalAccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_conditional_access is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATECREDITCARD: {
          if ("layout/fragment_create_credit_card_0".equals(tag)) {
            // The binding class does not always follow the layout name; here
            // fragment_create_credit_card is bound by GeneralCreditCardBindingImpl, so changing a
            // class name means editing the matching case.
            return new GeneralCreditCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_credit_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATECUSTOMENTRY: {
          if ("layout/fragment_create_custom_entry_0".equals(tag)) {
            return new CustomEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_custom_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATECUSTOMFIELD: {
          if ("layout/fragment_create_custom_field_0".equals(tag)) {
            return new FragmentCreateCustomFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_custom_field is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEDOCUMENT: {
          if ("layout/fragment_create_document_0".equals(tag)) {
            return new DocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_document is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEECCARDGENERAL: {
          if ("layout/fragment_create_eccard_general_0".equals(tag)) {
            return new GeneralECCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_eccard_general is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEFOLDERGENERAL: {
          if ("layout/fragment_create_folder_general_0".equals(tag)) {
            return new GeneralFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_folder_general is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEIDENTITYGENERAL: {
          if ("layout/fragment_create_identity_general_0".equals(tag)) {
            return new GeneralIdentityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_identity_general is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEINFOGENERAL: {
          if ("layout/fragment_create_info_general_0".equals(tag)) {
            return new GeneralInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_info_general is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATELICENSEGENERAL: {
          if ("layout/fragment_create_license_general_0".equals(tag)) {
            return new GeneralLicenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_license_general is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEPASSKEY: {
          if ("layout/fragment_create_passkey_0".equals(tag)) {
            return new PasskeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_passkey is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEPASSWORD: {
          if ("layout/fragment_create_password_0".equals(tag)) {
            return new GeneralPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEPUTTY: {
          if ("layout/fragment_create_putty_0".equals(tag)) {
            return new GeneralPuTTYBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_putty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATERDP: {
          if ("layout/fragment_create_rdp_0".equals(tag)) {
            return new GeneralRDPBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_rdp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATESECURITY: {
          if ("layout/fragment_create_security_0".equals(tag)) {
            return new SecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_security is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATETAN: {
          if ("layout/fragment_create_tan_0".equals(tag)) {
            return new FragmentCreateTanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_tan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATETEAMVIEWER: {
          if ("layout/fragment_create_team_viewer_0".equals(tag)) {
            return new GeneralTeamViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_team_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATETEMPLATE: {
          if ("layout/fragment_create_template_0".equals(tag)) {
            return new TemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATABASEPROPERTIES: {
          if ("layout/fragment_database_properties_0".equals(tag)) {
            return new FragmentDatabasePropertiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_database_properties is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOTEMPLATEFIELDSTAB: {
          if ("layout/fragment_info_template_fields_tab_0".equals(tag)) {
            return new TemplateFieldsTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info_template_fields_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDGENERATOR: {
          if ("layout/fragment_password_generator_0".equals(tag)) {
            return new PasswordGeneratorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_generator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMENTRYCATEGORY: {
          if ("layout/item_custom_entry_category_0".equals(tag)) {
            return new ItemCustomEntryCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_entry_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMENTRYCOMMENTS: {
          if ("layout/item_custom_entry_comments_0".equals(tag)) {
            // The comments item layout is bound by ItemCustomEntryMultilineBindingImpl, which is
            // not named after the layout.
            return new ItemCustomEntryMultilineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_entry_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMENTRYEXPIREDATE: {
          if ("layout/item_custom_entry_expire_date_0".equals(tag)) {
            return new ItemCustomEntryExpireDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_entry_expire_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMENTRYFIELDDATE: {
          if ("layout/item_custom_entry_field_date_0".equals(tag)) {
            return new ItemCustomEntryFieldDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_entry_field_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMENTRYFIELDEMAIL: {
          if ("layout/item_custom_entry_field_email_0".equals(tag)) {
            return new ItemCustomEntryFieldEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_entry_field_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMENTRYIMPORTANCE: {
          if ("layout/item_custom_entry_importance_0".equals(tag)) {
            return new ItemCustomEntryImportanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_entry_importance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMENTRYPASSWORD: {
          if ("layout/item_custom_entry_password_0".equals(tag)) {
            return new ItemCustomEntryPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_entry_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMENTRYPROTECTED: {
          if ("layout/item_custom_entry_protected_0".equals(tag)) {
            return new ItemCustomEntryProtectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_entry_protected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMENTRYTAGS: {
          if ("layout/item_custom_entry_tags_0".equals(tag)) {
            return new ItemCustomEntryTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_entry_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMENTRYURL: {
          if ("layout/item_custom_entry_url_0".equals(tag)) {
            return new ItemCustomEntryUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_entry_url is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMENTRYUSERNAME: {
          if ("layout/item_custom_entry_username_0".equals(tag)) {
            // The username item layout is bound by ItemCustomEntryTextBindingImpl, which is not
            // named after the layout.
            return new ItemCustomEntryTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_entry_username is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the table; every known layout has returned a
    // binding or thrown before this point.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views; it applies the same lookup and tag
   * check as the single-view method, with the first view standing in for the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Returns 0 for an unknown id, as in the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The first view carries the tag; a known layout whose first root has no tag throws, just as
      // the single-view path does.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check, so every call ends with null, including calls for known
    // layouts with a valid tag.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: takes a tag such as "layout/fragment_create_rdp_0"
   * and returns R.layout.fragment_create_rdp.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag cannot be a HashMap key lookup worth making here, and 0 is the "no layout" answer
    // used throughout this mapper.
    if (tag == null) {
      return 0;
    }
    // Looks the tag up in the string-to-id table, which holds one entry for each of the 34
    // layouts.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag yields a null Integer, which becomes 0 instead of being unboxed and throwing
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id, for example 2 gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0, 1 and 2, and that null is passed straight
    // back.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers the runtime should consult as well; this one is created fresh on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Covers the ids and names defined by the data binding base adapters library, which this
    // mapper's tables do not contain.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variable id to name table; holding it in a nested class defers filling it until the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is "_all", the entry that stands for every variable rather than a single named one.
      sKeys.put(0, "_all");
      sKeys.put(1, "fieldContext");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Tag to layout id table for getLayoutId, loaded the first time that method touches it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Every key must equal the tag string accepted by the matching case in getDataBinder, or a
      // tag resolved here would be rejected there.
      sKeys.put("layout/fragment_create_additional_0", de.velmerix.passworddepot.R.layout.fragment_create_additional);
      sKeys.put("layout/fragment_create_certificate_0", de.velmerix.passworddepot.R.layout.fragment_create_certificate);
      sKeys.put("layout/fragment_create_conditional_access_0", de.velmerix.passworddepot.R.layout.fragment_create_conditional_access);
      sKeys.put("layout/fragment_create_credit_card_0", de.velmerix.passworddepot.R.layout.fragment_create_credit_card);
      sKeys.put("layout/fragment_create_custom_entry_0", de.velmerix.passworddepot.R.layout.fragment_create_custom_entry);
      sKeys.put("layout/fragment_create_custom_field_0", de.velmerix.passworddepot.R.layout.fragment_create_custom_field);
      sKeys.put("layout/fragment_create_document_0", de.velmerix.passworddepot.R.layout.fragment_create_document);
      sKeys.put("layout/fragment_create_eccard_general_0", de.velmerix.passworddepot.R.layout.fragment_create_eccard_general);
      sKeys.put("layout/fragment_create_folder_general_0", de.velmerix.passworddepot.R.layout.fragment_create_folder_general);
      sKeys.put("layout/fragment_create_identity_general_0", de.velmerix.passworddepot.R.layout.fragment_create_identity_general);
      sKeys.put("layout/fragment_create_info_general_0", de.velmerix.passworddepot.R.layout.fragment_create_info_general);
      sKeys.put("layout/fragment_create_license_general_0", de.velmerix.passworddepot.R.layout.fragment_create_license_general);
      sKeys.put("layout/fragment_create_passkey_0", de.velmerix.passworddepot.R.layout.fragment_create_passkey);
      sKeys.put("layout/fragment_create_password_0", de.velmerix.passworddepot.R.layout.fragment_create_password);
      sKeys.put("layout/fragment_create_putty_0", de.velmerix.passworddepot.R.layout.fragment_create_putty);
      sKeys.put("layout/fragment_create_rdp_0", de.velmerix.passworddepot.R.layout.fragment_create_rdp);
      sKeys.put("layout/fragment_create_security_0", de.velmerix.passworddepot.R.layout.fragment_create_security);
      sKeys.put("layout/fragment_create_tan_0", de.velmerix.passworddepot.R.layout.fragment_create_tan);
      sKeys.put("layout/fragment_create_team_viewer_0", de.velmerix.passworddepot.R.layout.fragment_create_team_viewer);
      sKeys.put("layout/fragment_create_template_0", de.velmerix.passworddepot.R.layout.fragment_create_template);
      sKeys.put("layout/fragment_database_properties_0", de.velmerix.passworddepot.R.layout.fragment_database_properties);
      sKeys.put("layout/fragment_info_template_fields_tab_0", de.velmerix.passworddepot.R.layout.fragment_info_template_fields_tab);
      sKeys.put("layout/fragment_password_generator_0", de.velmerix.passworddepot.R.layout.fragment_password_generator);
      sKeys.put("layout/item_custom_entry_category_0", de.velmerix.passworddepot.R.layout.item_custom_entry_category);
      sKeys.put("layout/item_custom_entry_comments_0", de.velmerix.passworddepot.R.layout.item_custom_entry_comments);
      sKeys.put("layout/item_custom_entry_expire_date_0", de.velmerix.passworddepot.R.layout.item_custom_entry_expire_date);
      sKeys.put("layout/item_custom_entry_field_date_0", de.velmerix.passworddepot.R.layout.item_custom_entry_field_date);
      sKeys.put("layout/item_custom_entry_field_email_0", de.velmerix.passworddepot.R.layout.item_custom_entry_field_email);
      sKeys.put("layout/item_custom_entry_importance_0", de.velmerix.passworddepot.R.layout.item_custom_entry_importance);
      sKeys.put("layout/item_custom_entry_password_0", de.velmerix.passworddepot.R.layout.item_custom_entry_password);
      sKeys.put("layout/item_custom_entry_protected_0", de.velmerix.passworddepot.R.layout.item_custom_entry_protected);
      sKeys.put("layout/item_custom_entry_tags_0", de.velmerix.passworddepot.R.layout.item_custom_entry_tags);
      sKeys.put("layout/item_custom_entry_url_0", de.velmerix.passworddepot.R.layout.item_custom_entry_url);
      sKeys.put("layout/item_custom_entry_username_0", de.velmerix.passworddepot.R.layout.item_custom_entry_username);
    }
  }
}
