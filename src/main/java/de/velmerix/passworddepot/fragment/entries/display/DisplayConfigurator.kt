/*
 * Turns one stored entry into the ordered list of label/value rows shown on its details screen.
 * getFields picks a fixed set and order of rows from the entry's info class. Values come from the
 * entry's own properties or from named custom fields, and private helpers format dates, map
 * enum-coded fields to readable names and join address parts. Secret values are added only when
 * RightsHelper grants read rights. They become value-less NoAccess rows when second-key protection
 * is on but its key is not loaded. A final pass drops every row whose value is null or blank,
 * except NoAccess rows.
 */
package de.velmerix.passworddepot.fragment.entries.display

import android.content.Context
import de.velmerix.passworddepot.R
import de.velmerix.passworddepot.dependencies.helpers.StringHelper
import de.velmerix.passworddepot.model.PassFile
import de.velmerix.passworddepot.model.enums.FieldType
import de.velmerix.passworddepot.model.enums.InfoClass
import de.velmerix.passworddepot.model.helper.CheckableDate
import de.velmerix.passworddepot.model.helper.DateTimeHelper
import de.velmerix.passworddepot.model.info2items.Info2Item
import de.velmerix.passworddepot.model.psw.PswField
import de.velmerix.passworddepot.model.psw.PswFields
import de.velmerix.passworddepot.model.rights.RightsHelper
import de.velmerix.passworddepot.utils.EnumsHelper
import de.velmerix.passworddepot.utils.ResourcesHelper
import de.velmerix.passworddepot.utils.TotpHelper
import de.velmerix.passworddepot.viewModel.ModelHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Stateless singleton holding only a constant. Its output depends on the entry passed in, on the
 * file's rights and on the shared PassFile.secondKeys state at the moment of each call.
 */
object DisplayConfigurator {

    // Date value that, like 0.0, means no date is set
    private const val INT_MAX_VALUE = 2147483647.0

    /**
     * Builds the rows for one entry. Every branch appends its rows without checking for empty
     * values and relies on the closing removeAll to discard them, so a branch needs no null checks
     * of its own. Labels are resolved from string resources through context at call time. Info
     * classes without a branch fall into the empty else and yield an empty list.
     */
    fun getFields(
        context: Context,
        item: Info2Item,
        file: PassFile
    ): List<DetailsFieldData> {
        // Rows keep insertion order, which is the order the branches below add them; neither the
        // filter at the end nor anything else here reorders them.
        val list = mutableListOf<DetailsFieldData>()

        // Each branch lists its common rows (description, category, comments, tags) in its own
        // position. The password, TOTP and expiry blocks are repeated per branch rather than
        // shared, so changing one of them means editing every branch that contains it.
        when (item.infoClass) {
            InfoClass.Custom -> {
                // item.id is used as the description value in every branch.
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                // tryGetReferenceEntry can give null when there is no linked entry; the ?. call
                // then yields a null value and this row is removed by the final filter.
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.linked_to),
                        item.tryGetReferenceEntry()?.id
                    )
                )

                // In this branch the user name is the entry's own login property, not a custom
                // field.
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.user_name_2),
                        item.login
                    )
                )

                // Read rights decide whether the password row exists at all. Without them no row
                // is added, not even a NoAccess one, so the resulting list has no password row.
                if (RightsHelper.checkReadRights(file, item)) {
                    // With second-key protection on and no key for item.hash present in the shared
                    // PassFile.secondKeys, the value is withheld. The row then carries a null
                    // value with type NoAccess, which the final filter keeps despite the null.
                    if (item.isUseSecondKeyProtection
                        && !PassFile.secondKeys.isKeyPresents(item.hash)) {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                null,
                                DetailsFieldData.FieldType.NoAccess
                            )
                        )
                    } else {
                        // Otherwise the stored password goes into the row, typed Secure to set it
                        // apart from plain rows.
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                item.pass,
                                DetailsFieldData.FieldType.Secure
                            )
                        )
                    }
                }

                // The TOTP row is added only when TotpHelper.verifySecret accepts item.secret. In
                // every branch that shows TOTP it is gated neither by read rights nor by
                // second-key protection.
                if (TotpHelper.verifySecret(item.secret)) {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.totp),
                            item.secret,
                            DetailsFieldData.FieldType.Totp
                        )
                    )
                }

                // URL row; an empty url is removed at the end like any other blank value.
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.url),
                        item.url
                    )
                )

                //custom fields
                item.fields.itemList.forEach { field ->
                    if (field.name == null) return@forEach

                    // Fields with a null name were skipped just above. The second-key test is
                    // repeated per field, so with protection on and no key loaded every named
                    // custom field becomes a NoAccess row with a null value. Visibility in this
                    // loop depends only on the second-key state; RightsHelper is not consulted.
                    if (item.isUseSecondKeyProtection
                        && !PassFile.secondKeys.isKeyPresents(item.hash)
                    ) {
                        list.add(
                            DetailsFieldData(
                                field.name,
                                null,
                                DetailsFieldData.FieldType.NoAccess
                            )
                        )
                    } else {
                        // Field type decides presentation. Password and Protected become Secure
                        // rows, Memo becomes FullText, Date is formatted, and any other type falls
                        // through to a plain row with the raw value.
                        when (field.type) {
                            FieldType.Password, FieldType.Protected -> {
                                list.add(
                                    DetailsFieldData(
                                        field.name,
                                        field.value,
                                        DetailsFieldData.FieldType.Secure
                                    )
                                )
                            }
                            // Memo fields share the FullText type with the comments row.
                            FieldType.Memo -> {
                                list.add(
                                    DetailsFieldData(
                                        field.name,
                                        field.value,
                                        DetailsFieldData.FieldType.FullText
                                    )
                                )
                            }
                            FieldType.Date -> {
                                // The date is stored as text. A null or non-numeric value becomes
                                // 0.0 and is treated as unset. For example "12.5" parses to 12.5
                                // and goes to the formatting path, while "abc" yields 0.0 and
                                // takes the else path.
                                val millis = field.value?.toDoubleOrNull() ?: 0.0
                                // Both 0.0 and INT_MAX_VALUE mark an unset date. The comparisons
                                // are exact Double equality, so a stored value even slightly off
                                // either marker counts as a real date.
                                if (millis != 0.0 && millis != INT_MAX_VALUE) {
                                    // The true flag marks the date as checked, which getDateValue
                                    // requires before it formats anything.
                                    val date = CheckableDate(true, millis)
                                    list.add(
                                        DetailsFieldData(
                                            field.name,
                                            getDateValue(context, date)
                                        )
                                    )
                                } else {
                                    // getDateValue returns null for a null date, so this row
                                    // always carries a null value and never survives the final
                                    // filter.
                                    list.add(
                                        DetailsFieldData(
                                            field.name,
                                            getDateValue(context, null)
                                        )
                                    )
                                }
                            }
                            else -> {
                                // Any other field type is shown as its raw text, using the
                                // two-argument constructor.
                                list.add(
                                    DetailsFieldData(
                                        field.name,
                                        field.value
                                    )
                                )
                            }
                        }
                    }
                }

                // Expiry comes from item.geteDate() with the same two unset markers as custom date
                // fields. An unset expiry reaches getDateValue as null and its row is dropped at
                // the end.
                if (item.geteDate() != 0.0 && item.geteDate() != INT_MAX_VALUE) {
                    val date = CheckableDate(true, item.geteDate())
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.expires_on),
                            getDateValue(context, date)
                        )
                    )
                } else {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.expires_on),
                            getDateValue(context, null)
                        )
                    )
                }

                // In Custom entries category, tags and comments come last, after the custom fields
                // and expiry.
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.tags),
                        item.tags
                    )
                )

                // Comments use FullText, the same type as memo custom fields.
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )
            }
            // Password entries show the same core rows as Custom but in another order: category
            // and comments come early and tags come before the custom fields. There is no expiry
            // row.
            InfoClass.Password -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.linked_to),
                        item.tryGetReferenceEntry()?.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.user_name_2),
                        item.login
                    )
                )

                if (RightsHelper.checkReadRights(file, item)) {
                    if (item.isUseSecondKeyProtection
                        && !PassFile.secondKeys.isKeyPresents(item.hash)) {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                null,
                                DetailsFieldData.FieldType.NoAccess
                            )
                        )
                    } else {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                item.pass,
                                DetailsFieldData.FieldType.Secure
                            )
                        )
                    }
                }

                if (TotpHelper.verifySecret(item.secret)) {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.totp),
                            item.secret,
                            DetailsFieldData.FieldType.Totp
                        )
                    )
                }

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.url),
                        item.url
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.tags),
                        item.tags
                    )
                )

                //custom fields
                item.fields.itemList.forEach { field ->
                    if (field.name == null) return@forEach

                    // Unlike the Custom branch, field types are ignored here. Every named custom
                    // field that is not withheld becomes a Secure row, including plain text and
                    // date fields.
                    if (item.isUseSecondKeyProtection
                        && !PassFile.secondKeys.isKeyPresents(item.hash)
                    ) {
                        list.add(
                            DetailsFieldData(
                                field.name,
                                null,
                                DetailsFieldData.FieldType.NoAccess
                            )
                        )
                    } else {
                        list.add(
                            DetailsFieldData(
                                field.name,
                                field.value,
                                DetailsFieldData.FieldType.Secure
                            )
                        )
                    }
                }
            }
            // Information entries carry their body in the IDS_InformationText custom field rather
            // than in item.comment, and show it as FullText.
            InfoClass.Information -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.content),
                        item.fields.getFieldValue("IDS_InformationText"),
                        DetailsFieldData.FieldType.FullText
                    )
                )
            }
            // Identity entries take almost every value from named custom fields via the
            // getFieldValue extension. A field missing from item.fields gives null and its row
            // disappears.
            InfoClass.Identity -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )

                val fields = item.fields

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.email),
                        fields.getFieldValue("IDS_IdentityEmail")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.account),
                        fields.getFieldValue("IDS_IdentityName")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.first_name),
                        fields.getFieldValue("IDS_IdentityFirstName")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.last_name),
                        fields.getFieldValue("IDS_IdentityLastName")
                    )
                )

                // The birth date is read by ModelHelper from IDS_IdentityBirthDate and passed
                // straight to getDateValue, which returns null when the result is null or
                // unchecked. No 0.0 or INT_MAX_VALUE test is applied in this branch.
                val date = ModelHelper.getDelphiDateFromCustomField(item, "IDS_IdentityBirthDate")
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.birth_date),
                        getDateValue(context, date)
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.company),
                        fields.getFieldValue("IDS_IdentityCompany")
                    )
                )

                // Street and house number are merged into one address row through concatValues. It
                // joins the non-blank parts with a single space and gives null when both are
                // blank.
                val address = concatValues(
                    fields,
                    "IDS_IdentityAddress1",
                    "IDS_IdentityHouseNumber"
                )
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.address),
                        address
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.address_2),
                        fields.getFieldValue("IDS_IdentityAddress2")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.city),
                        fields.getFieldValue("IDS_IdentityCity")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.state),
                        fields.getFieldValue("IDS_IdentityState")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.zip),
                        fields.getFieldValue("IDS_IdentityZIP")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.country),
                        fields.getFieldValue("IDS_IdentityCountry")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.phone),
                        fields.getFieldValue("IDS_IdentityPhone")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.mobile),
                        fields.getFieldValue("IDS_IdentityMobile")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.fax),
                        fields.getFieldValue("IDS_IdentityFax")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.website),
                        fields.getFieldValue("IDS_IdentityWebsite")
                    )
                )
            }
            // Credit cards read their card data from IDS_Card* custom fields rather than from
            // login and pass.
            InfoClass.CreditCard -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )

                val fields = item.fields

                // The card type is stored as text and mapped to a readable name by
                // getCreditCardValue. An unrecognised or missing value gives null, so the row is
                // dropped.
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.card_type),
                        getCreditCardValue(
                            fields.find("IDS_CardType")
                        )
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.card_holder),
                        fields.getFieldValue("IDS_CardHolder")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.card_number),
                        fields.getFieldValue("IDS_CardNumber")
                    )
                )

                // Credit-card expiry passes hideDays = true, so only month and year are shown in
                // MM/yyyy form, whatever the device locale.
                if (item.geteDate() != 0.0 && item.geteDate() != INT_MAX_VALUE) {
                    val date = CheckableDate(true, item.geteDate())
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.expires_on),
                            getDateValue(context, date, true)
                        )
                    )
                } else {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.expires_on),
                            getDateValue(context, null, true)
                        )
                    )
                }

                // The security code is added as a Secure row whenever read rights pass. The
                // second-key test applied to item.pass in other branches is not applied to these
                // card fields.
                if (RightsHelper.checkReadRights(file, item)) {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.security_code),
                            fields.getFieldValue("IDS_CardCode"),
                            DetailsFieldData.FieldType.Secure
                        )
                    )
                }

                if (TotpHelper.verifySecret(item.secret)) {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.totp),
                            item.secret,
                            DetailsFieldData.FieldType.Totp
                        )
                    )
                }

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.security_phone),
                        fields.getFieldValue("IDS_CardPhone")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.service_url),
                        fields.getFieldValue("IDS_CardURL")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.additional_code),
                        fields.getFieldValue("IDS_CardAdditionalCode")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.additional_info),
                        fields.getFieldValue("IDS_CardAdditionalInfo")
                    )
                )

                // The PIN follows the same rule as the security code: read rights alone decide
                // whether the row exists.
                if (RightsHelper.checkReadRights(file, item)) {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.pin),
                            fields.getFieldValue("IDS_CardPIN"),
                            DetailsFieldData.FieldType.Secure
                        )
                    )
                }
            }
            // EC cards combine bank data from IDS_EC* fields with the entry's own url, login,
            // password and expiry. Here the expiry shows the full locale date, not month/year as
            // for credit cards.
            InfoClass.ECCard -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )

                val fields = item.fields

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.card_holder),
                        fields.getFieldValue("IDS_ECHolder")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.account_number),
                        fields.getFieldValue("IDS_ECAccountNumber")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.bank_code_number),
                        fields.getFieldValue("IDS_ECBLZ")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.bank_name),
                        fields.getFieldValue("IDS_ECBankName")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.bic),
                        fields.getFieldValue("IDS_ECBIC")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.iban),
                        fields.getFieldValue("IDS_ECIBAN")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.url),
                        item.url
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.user_name_2),
                        item.login
                    )
                )

                if (RightsHelper.checkReadRights(file, item)) {
                    if (item.isUseSecondKeyProtection
                        && !PassFile.secondKeys.isKeyPresents(item.hash)) {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                null,
                                DetailsFieldData.FieldType.NoAccess
                            )
                        )
                    } else {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                item.pass,
                                DetailsFieldData.FieldType.Secure
                            )
                        )
                    }
                }

                if (TotpHelper.verifySecret(item.secret)) {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.totp),
                            item.secret,
                            DetailsFieldData.FieldType.Totp
                        )
                    )
                }

                if (item.geteDate() != 0.0 && item.geteDate() != INT_MAX_VALUE) {
                    val date = CheckableDate(true, item.geteDate())
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.expires_on),
                            getDateValue(context, date)
                        )
                    )
                } else {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.expires_on),
                            getDateValue(context, null)
                        )
                    )
                }

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.card_number),
                        fields.getFieldValue("IDS_ECCardNumber")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.service_phone),
                        fields.getFieldValue("IDS_ECPhone")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.legitimacy_id),
                        fields.getFieldValue("IDS_ECLegitimacyID")
                    )
                )

                // As with credit cards, the EC PIN row depends only on read rights.
                if (RightsHelper.checkReadRights(file, item)) {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.pin),
                            fields.getFieldValue("IDS_ECPIN"),
                            DetailsFieldData.FieldType.Secure
                        )
                    )
                }
            }
            // License entries take user name and password from IDS_LicenseUserName and
            // IDS_LicensePassword instead of item.login and item.pass.
            InfoClass.License -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )

                val fields = item.fields

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.product),
                        fields.getFieldValue("IDS_LicenseProduct")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.version),
                        fields.getFieldValue("IDS_LicenseVersion")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.registered_name),
                        fields.getFieldValue("IDS_LicenseName")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.license_key),
                        fields.getFieldValue("IDS_LicenseKey")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.additional_key),
                        fields.getFieldValue("IDS_LicenseAdditionalKey")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.download_url),
                        fields.getFieldValue("IDS_LicenseURL")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.user_name_2),
                        fields.getFieldValue("IDS_LicenseUserName")
                    )
                )

                // The license password row is gated by read rights only; no second-key test is
                // made for it.
                if (RightsHelper.checkReadRights(file, item)) {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.password_2),
                            fields.getFieldValue("IDS_LicensePassword"),
                            DetailsFieldData.FieldType.Secure
                        )
                    )
                }

                if (TotpHelper.verifySecret(item.secret)) {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.totp),
                            item.secret,
                            DetailsFieldData.FieldType.Totp
                        )
                    )
                }

                // The purchase date comes from a custom field through ModelHelper, while the
                // expiry further down uses item.geteDate() with the usual unset markers.
                val date = ModelHelper.getDelphiDateFromCustomField(item, "IDS_LicensePurchaseDate")

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.purchase_date),
                        getDateValue(context, date)
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.order_number),
                        fields.getFieldValue("IDS_LicenseOrderNumber")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.email),
                        fields.getFieldValue("IDS_LicenseEmail")
                    )
                )

                if (item.geteDate() != 0.0 && item.geteDate() != INT_MAX_VALUE) {
                    val datee = CheckableDate(true, item.geteDate())
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.expires_on),
                            getDateValue(context, datee)
                        )
                    )
                } else {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.expires_on),
                            getDateValue(context, null)
                        )
                    )
                }
            }
            // RDP entries reuse item.url as the computer name and item.paramStr as the command
            // line.
            InfoClass.RDP -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.linked_to),
                        item.tryGetReferenceEntry()?.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.computer),
                        item.url
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.command_line),
                        item.paramStr
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.user_name_2),
                        item.login
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.tags),
                        item.tags
                    )
                )

                if (RightsHelper.checkReadRights(file, item)) {
                    if (item.isUseSecondKeyProtection
                        && !PassFile.secondKeys.isKeyPresents(item.hash)
                    ) {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                null,
                                DetailsFieldData.FieldType.NoAccess
                            )
                        )
                    } else {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                item.pass,
                                DetailsFieldData.FieldType.Secure
                            )
                        )
                    }
                }
            }
            // PuTTY entries reuse item.url as the host. Port and key file come from custom fields,
            // and paramStr is shown as the command line.
            InfoClass.PuTTy -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                val fields = item.fields

                // The protocol field is mapped to a localized name by getPuttyValue. An unparsable
                // value gives null and removes the row.
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.putty_protocol),
                        getPuttyValue(
                            context,
                            fields.find("IDS_PuTTyProtocol")
                        )
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.putty_host),
                        item.url
                    )
                )

                // The port is shown as stored text; it is not parsed or range-checked here.
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.putty_port),
                        fields.getFieldValue("IDS_PuTTyPort")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.user_name_2),
                        item.login
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.tags),
                        item.tags
                    )
                )

                if (RightsHelper.checkReadRights(file, item)) {
                    if (item.isUseSecondKeyProtection
                        && !PassFile.secondKeys.isKeyPresents(item.hash)) {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                null,
                                DetailsFieldData.FieldType.NoAccess
                            )
                        )
                    } else {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                item.pass,
                                DetailsFieldData.FieldType.Secure
                            )
                        )
                    }
                }

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.putty_key_file),
                        fields.getFieldValue("IDS_PuTTyKeyFile")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.command_line),
                        item.paramStr
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )
            }
            // TeamViewer entries show item.url under the partner-id label, and map the
            // IDS_TeamViewerMode field to a readable mode name at the end of the list.
            InfoClass.TeamViewer -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.partner_id),
                        item.url
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.tags),
                        item.tags
                    )
                )

                if (RightsHelper.checkReadRights(file, item)) {
                    if (item.isUseSecondKeyProtection
                        && !PassFile.secondKeys.isKeyPresents(item.hash)
                    ) {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                null,
                                DetailsFieldData.FieldType.NoAccess
                            )
                        )
                    } else {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                item.pass,
                                DetailsFieldData.FieldType.Secure
                            )
                        )
                    }
                }

                val fields = item.fields

                // Mode text goes through getTeamViewerValue. Unrecognised values yield null and
                // the row is removed.
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.team_viewer_mode),
                        getTeamViewerValue(
                            context,
                            fields.find("IDS_TeamViewerMode")
                        )
                    )
                )
            }
            // Certificate entries show only the common rows plus the password, which follows the
            // usual read-rights and second-key rules.
            InfoClass.Certificate -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.tags),
                        item.tags
                    )
                )

                if (RightsHelper.checkReadRights(file, item)) {
                    if (item.isUseSecondKeyProtection
                        && !PassFile.secondKeys.isKeyPresents(item.hash)
                    ) {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                null,
                                DetailsFieldData.FieldType.NoAccess
                            )
                        )
                    } else {
                        list.add(
                            DetailsFieldData(
                                context.getString(R.string.password_2),
                                item.pass,
                                DetailsFieldData.FieldType.Secure
                            )
                        )
                    }
                }
            }
            // Document entries show size, last-modified time and, with read rights, the stored
            // file path and default folder.
            InfoClass.Document -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                val sSize = item.fields.find("IDS_DocumentSize")
                // A missing or non-numeric size becomes 0L before formatting. The size row then
                // gets whatever prettyPrintBytesSize returns for zero instead of being skipped as
                // null.
                val lSize = sSize?.value?.toLongOrNull() ?: 0L

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.size),
                        StringHelper.prettyPrintBytesSize(lSize)
                    )
                )

                // Unlike the other date rows, last-modified uses item.getcDate() and is added only
                // when set. It goes through DateTimeHelper to a Calendar that getFullDateValue
                // formats with the time of day.
                if (item.getcDate() != 0.0 && item.getcDate() != INT_MAX_VALUE) {
                    val date = DateTimeHelper.parseDelphiDateTime(item.getcDate())
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.last_modified),
                            getFullDateValue(date)
                        )
                    )
                }

                // Path and folder are shown as FullText and only when read rights pass; without
                // rights neither row appears.
                if (RightsHelper.checkReadRights(file, item)) {
                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.original_path),
                            item.fields.getFieldValue("IDS_DocumentFile"),
                            DetailsFieldData.FieldType.FullText
                        )
                    )

                    list.add(
                        DetailsFieldData(
                            context.getString(R.string.default_folder),
                            item.fields.getFieldValue("IDS_DocumentFolder"),
                            DetailsFieldData.FieldType.FullText
                        )
                    )
                }

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )
            }
            // Passkey entries show no secret value at all. The relying-party id comes from a
            // custom field and item.url is shown beside it.
            InfoClass.Passkey -> {
                list.add(
                    DetailsFieldData(
                        context.getString(R.string.description),
                        item.id
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.category),
                        item.category
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.comments),
                        item.comment,
                        DetailsFieldData.FieldType.FullText
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.user_name_2),
                        item.login
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.field_party_id),
                        item.fields.getFieldValue("IDS_PasskeyRelyingPartyId")
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.url),
                        item.url
                    )
                )

                list.add(
                    DetailsFieldData(
                        context.getString(R.string.tags),
                        item.tags
                    )
                )
            }
            else -> {}
        }

        // Drops every row whose value is null, empty or whitespace-only. NoAccess rows are exempt
        // because they always carry a null value and mark a withheld value. For example, a Custom
        // entry with no url, no tags and a withheld password keeps its password row but loses the
        // url and tags rows.
        list.removeAll {
            it.value.isNullOrBlank()
                && it.type != DetailsFieldData.FieldType.NoAccess
        }

        // The mutable list is returned as a read-only List.
        return list
    }

    /**
     * Looks a field up by name with PswFields.find and returns its value. The result is null when
     * no field has that name or its value is null.
     */
    private fun PswFields.getFieldValue(name: String): String? {
        return find(name)?.value
    }

    /**
     * Formats an optional date for display. A null date, or one whose isChecked is false, gives
     * null, which the final filter in getFields turns into a dropped row. hideDays switches from
     * the device's date format to a fixed MM/yyyy pattern.
     */
    private fun getDateValue(
        context: Context,
        date: CheckableDate?,
        hideDays: Boolean = false
    ): String? {
        return if (date != null && date.isChecked) {
            val dateFormat: DateFormat = if (hideDays) {
                // Locale.US fixes digits and separators, so a date in month 3 always shows as 03/
                // followed by the four-digit year.
                SimpleDateFormat("MM/yyyy", Locale.US)
            } else {
                // This format follows the user's system date settings, so the order of day, month
                // and year can differ between devices.
                android.text.format.DateFormat.getDateFormat(context)
            }
            // A new formatter is created on each call, so no formatter state is shared between
            // calls.
            dateFormat.format(date.date.time)
        } else {
            null
        }
    }

    /**
     * Formats the document's last-modified time with day, English month abbreviation, year and
     * 24-hour time. For example, day 5 of month 3 at 14:07:09 gives 05 Mar, then the year, then
     * 14:07:09.
     */
    private fun getFullDateValue(date: Calendar): String {
        val pattern = "dd MMM yyyy HH:mm:ss"
        val dateFormat = SimpleDateFormat(pattern, Locale.US)
        return dateFormat.format(date.time)
    }

    /**
     * Parses the stored card-type text with a null fallback. Only a recognised type is turned into
     * its pretty name; otherwise the result is null and the row is removed. Unlike the TeamViewer
     * and PuTTY mappers, this one needs no Context.
     */
    private fun getCreditCardValue(field: PswField?): String? {
        return EnumsHelper.parseCreditCardType(field?.value, null)?.let {
            ResourcesHelper.getCreditCardPrettyName(it)
        }
    }

    /**
     * Same pattern for the TeamViewer mode. It parses with a null fallback, then looks up a
     * localized name through context, so an unrecognised value yields no row.
     */
    private fun getTeamViewerValue(
        context: Context,
        field: PswField?
    ): String? {
        return EnumsHelper.parseTeamViewerMode(field?.value, null)?.let {
            ResourcesHelper.getTeamViewerModePrettyName(context, it)
        }
    }

    /**
     * Same pattern for the PuTTY protocol: parse with a null fallback, then resolve a localized
     * name through context.
     */
    private fun getPuttyValue(
        context: Context,
        field: PswField?
    ): String? {
        return EnumsHelper.parsePuttyProtocol(field?.value, null)?.let {
            ResourcesHelper.getPuttyProtocolPrettyName(context, it)
        }
    }

    /**
     * Joins two named field values into one display string, skipping blank parts.
     */
    private fun concatValues(
        fields: PswFields,
        firstPart: String,
        secondPart: String
    ): String? {
        val valueA = fields.getFieldValue(firstPart)
        val valueB = fields.getFieldValue(secondPart)

        // When both parts are null or blank the result is null rather than an empty string.
        if (valueA.isNullOrBlank() && valueB.isNullOrBlank()) return null

        val sb = StringBuilder()
        if (!valueA.isNullOrBlank()) {
            sb.append(valueA)
        }
        if (!valueB.isNullOrBlank()) {
            // The space is added only after a first part, so a lone second part has no leading
            // space. A blank first part and "7" give "7", while "X" and "7" give "X 7".
            if (sb.isNotEmpty()) {
                sb.append(" ")
            }
            sb.append(valueB)
        }

        return sb.toString()
    }
}
