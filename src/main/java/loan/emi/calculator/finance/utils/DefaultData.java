/*
 * Builds two hard-coded currency tables, one as CountryCurrency objects and one as
 * ExchangeRateModel objects. Each row pairs an Android drawable resource ID with a three-letter
 * currency code, a country or region label, a currency name and a display symbol. Both static
 * methods build a new list of new objects on every call, and the class has no fields, so one
 * caller's changes to a returned list never reach another caller. The two tables hold the same 133
 * codes in the same order, so index i in one and index i in the other describe the same currency.
 * They differ only in their last two constructor arguments: two false booleans in the first table,
 * and 0.00 followed by one false boolean in the second.
 */
package loan.emi.calculator.finance.utils;

import java.util.ArrayList;

import loan.emi.calculator.finance.Models.CountryCurrency;
import loan.emi.calculator.finance.Models.ExchangeRateModel;
import loan.emi.calculator.finance.R;

/**
 * Has only static methods and no fields, so callers reach both tables through the class name and
 * never need an instance. Every value is a literal written below. Changing a currency therefore
 * means editing its row in both methods, at the same position in each, or the index pairing
 * between the two tables breaks for that row and any later one.
 */
public class DefaultData {

    /**
     * Returns 133 CountryCurrency objects in the order of the add calls, from AFN at index 0 to
     * ZMW at index 132. The constructor is passed, in order, a drawable resource ID, the currency
     * code, a country or region label, a currency name, a symbol and two booleans, and every row
     * sets both booleans to false. Because the list and its objects are built on each call,
     * callers may sort, filter or change the result freely. A caller that needs the table many
     * times pays for 133 allocations on each call unless it keeps the returned reference.
     */
    public static ArrayList<CountryCurrency> getAllCurrency() {
        // Starts empty with ArrayList's default capacity and grows as the rows are added. The list
        // is returned as a plain mutable ArrayList with no wrapper, so the caller can add, remove
        // or reorder rows in its own copy.
        ArrayList<CountryCurrency> data = new ArrayList<>();

        // Each R.drawable constant is an int resource ID that the Android build generates from a
        // file among the drawable resources. If that file is renamed or deleted, the constant
        // disappears and this line no longer compiles, so a missing flag image shows up at build
        // time and not at run time. The symbol literals here and below contain non-ASCII
        // characters, such as the Arabic-script text two rows down and the Armenian text after it.
        // The compiler must read this file in an encoding that holds them, such as UTF-8, or the
        // stored strings will not match what is written.
        data.add(new CountryCurrency(R.drawable.ic_afghanistan, "AFN", "Afghanistan", "Afghan Afghani", "؋", false, false));
        data.add(new CountryCurrency(R.drawable.ic_albania, "ALL", "Albania", "Albanian Lek", "Lek", false, false));
        data.add(new CountryCurrency(R.drawable.ic_algeria, "DZD", "Algeria", "Algerian Dinar", "دج", false, false));
        data.add(new CountryCurrency(R.drawable.ic_armenia, "AMD", "Armenia", "Armenian Dram", "դր.", false, false));
        data.add(new CountryCurrency(R.drawable.ic_angolan, "AOA", "Angolan", "Angolan Kwanza", "Kz", false, false));
        // ARS at index 5 and AUD at index 6 share the symbol "$", as CAD, USD, SGD and several
        // others do. The symbol is therefore not a key. The three-letter code is the field that
        // differs on every row, and no code appears twice in this list, so a search by code finds
        // at most one row while a search by "$" finds many. "$b" and "$U" also begin with "$", so
        // a prefix match on that character would catch them too.
        data.add(new CountryCurrency(R.drawable.ic_argentina, "ARS", "Argentina", "Argentina Peso", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_australia, "AUD", "Australia", "Australian Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_antigua_and_barbuda, "XCD", "Antigua and Barbuda", "East Caribbean Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_aruba, "AWG", "Aruban", "Florin", "ƒ", false, false));
        data.add(new CountryCurrency(R.drawable.ic_azerbaijan, "AZN", "Azerbaijan", "Azerbaijani Manat", "₼", false, false));
        // Names vary widely in length, from "Florin" two rows up to "Bosnia-Herzegovina
        // Convertible Mark" here. Symbols vary as well, from one character up to strings such as
        // "Bds$" and "MOP$". Every code in both lists, by contrast, is exactly three uppercase
        // letters.
        data.add(new CountryCurrency(R.drawable.ic_bosnia_and_herzegovina, "BAM", "Bosnia and Herzegovina", "Bosnia-Herzegovina Convertible Mark", "KM", false, false));
        data.add(new CountryCurrency(R.drawable.ic_bangladesh, "BDT", "Bangladesh", "Bangladeshi Taka", "৳", false, false));
        data.add(new CountryCurrency(R.drawable.ic_bulgaria, "BGN", "Bulgaria", "Bulgarian Lev", "лв", false, false));
        // This symbol begins with a period followed by Arabic letters. Under Unicode bidirectional
        // rules, a string that mixes right-to-left letters with neutral punctuation may be drawn
        // in a different visual order than it is stored. Symbols are compared as stored character
        // sequences, not by how they look on screen.
        data.add(new CountryCurrency(R.drawable.ic_bahrain, "BHD", "Bahrain", "Behraini Dinar", ".د.ب", false, false));
        data.add(new CountryCurrency(R.drawable.ic_barbados, "BBD", "Barbados", "Barbadian Dollar", "Bds$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_burundi, "BIF", "Burundi", "Burundian Franc", "FBu", false, false));
        // XOF here and XAF further down are each attached to a single country label. The label is
        // free text tied to the row, while the code is the field that stays unique across the
        // list. Matching rows by label, or by the drawable ID that goes with the label, can
        // therefore differ from matching by code.
        data.add(new CountryCurrency(R.drawable.ic_benin, "XOF", "Benin", "West African CFA franc", "CFA", false, false));
        data.add(new CountryCurrency(R.drawable.ic_brunei, "BND", "Brunei", "Brunei Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_bolivia, "BOB", "Bolivian", "Bolivian Boliviano", "$b", false, false));
        data.add(new CountryCurrency(R.drawable.ic_brazil, "BRL", "Brazil", "Brazilian Real", "R$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_bahamas, "BSD", "Bahamas", "Bahamian Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_botswana, "BWP", "Botswana", "Botswana Pula", "P", false, false));
        data.add(new CountryCurrency(R.drawable.ic_belize, "BZD", "Belize", "Belize Dollar", "BZ$", false, false));
        // CAD is at index 23, which equals its position among the add calls counted from zero.
        // Inserting a row above it shifts it and every later index by one. For example, EUR is at
        // index 42 now, and one new row before it moves EUR to index 43. The same insertion must
        // be made at the same place in getAllCurrencyExchange so both lists stay aligned.
        data.add(new CountryCurrency(R.drawable.ic_canada, "CAD", "Canada", "Canadian Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_republic_of_the_congo, "CDF", "Democratic Republic of Congo", "Congolese Franc", "FC", false, false));
        data.add(new CountryCurrency(R.drawable.ic_liechtenstein, "CHF", "Liechtenstein", "Swiss Franc", "CHF", false, false));
        data.add(new CountryCurrency(R.drawable.ic_cameroon, "XAF", "Cameroon", "Central African CFA franc", "FCFA", false, false));
        data.add(new CountryCurrency(R.drawable.ic_chile, "CLP", "Chile", "Chilean Peso", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_china, "CNY", "China", "Chinese Yuan", "¥", false, false));
        data.add(new CountryCurrency(R.drawable.ic_colombia, "COP", "Colombia", "Colombian Peso", "$", false, false));
        // The rows are in a hand-set order, sorted neither by code nor strictly by country label.
        // The list opens with AFN, ALL, DZD, AMD, and KHR follows CUP here. A binary search on
        // either field would give wrong answers on this list as returned, so a sorted view has to
        // come from sorting a copy first.
        data.add(new CountryCurrency(R.drawable.ic_cuba, "CUP", "Cuba", "Cuban Peso", "¢", false, false));
        data.add(new CountryCurrency(R.drawable.ic_cambodia, "KHR", "Cambodia", "Cambodian Riel", "៛", false, false));
        data.add(new CountryCurrency(R.drawable.ic_cape_verde, "CVE", "Cape Verde", "Cape Verdean Escudo", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_comoros, "KMF", "Comoros", "Comorian Franc", "CF", false, false));
        data.add(new CountryCurrency(R.drawable.ic_croatia, "HRK", "Croatia", "Croatian Kuna", "kn", false, false));
        data.add(new CountryCurrency(R.drawable.ic_czech_republic, "CZK", "Czech Republic", "Czech Koruna", "Kč", false, false));
        data.add(new CountryCurrency(R.drawable.ic_djibouti, "DJF", "Djibouti", "Djiboutian Franc", "Fdj", false, false));
        data.add(new CountryCurrency(R.drawable.ic_denmark_danish, "DKK", "Denmark", "Danish Krone", "kr.", false, false));
        data.add(new CountryCurrency(R.drawable.ic_dominican_republic, "DOP", "Dominican Republic", "Dominican Peso", "RD$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_egypt, "EGP", "Egypt", "Egyptian Pound", "£", false, false));
        data.add(new CountryCurrency(R.drawable.ic_ethiopia, "ETB", "Ethiopia", "Ethiopian Birr", "ብር", false, false));
        data.add(new CountryCurrency(R.drawable.ic_eswatini, "SZL", "Eswatini", "Swazi lilangeni", "E", false, false));
        // EUR at index 42 has a one-character symbol, while GHS three rows down uses the
        // three-character "GH₵". Code that lays out or trims symbols cannot assume a fixed width.
        // The country label here names a region and not a single country, which is one more reason
        // the label column is not treated as unique.
        data.add(new CountryCurrency(R.drawable.ic_european_union, "EUR", "European", "Euro", "€", false, false));
        data.add(new CountryCurrency(R.drawable.ic_fiji, "FJD", "Fiji", "Fijian Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_georgia, "GEL", "Georgia", "Georgian Lari", "ლ", false, false));
        data.add(new CountryCurrency(R.drawable.ic_ghana, "GHS", "Ghana", "Ghanaian Cedi", "GH₵", false, false));
        data.add(new CountryCurrency(R.drawable.ic_gibraltar, "GIP", "Gibraltar", "Gibraltar Pound", "£", false, false));
        data.add(new CountryCurrency(R.drawable.ic_gambia, "GMD", "Gambia", "Gambian Dalasi", "D", false, false));
        data.add(new CountryCurrency(R.drawable.ic_guinea, "GNF", "Guinea", "Guinean Franc", "FG", false, false));
        data.add(new CountryCurrency(R.drawable.ic_guatemala, "GTQ", "Guatemala", "Guatemalan Quetzal", "Q", false, false));
        data.add(new CountryCurrency(R.drawable.ic_guyana, "GYD", "Guyana", "Guyanaese Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_hong_kong, "HKD", "Hong Kong", "Hong Kong Dollar", "HK$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_honduras, "HNL", "Honduras", "Honduran Lempira", "L", false, false));
        data.add(new CountryCurrency(R.drawable.ic_haiti, "HTG", "Haiti", "Haitian Gourde", "G", false, false));
        data.add(new CountryCurrency(R.drawable.ic_hungary, "HUF", "Hungary", "Hungarian Forint", "Ft", false, false));
        data.add(new CountryCurrency(R.drawable.ic_indonesia, "IDR", "Indonesia", "Indonesian Rupiah", "Rp", false, false));
        data.add(new CountryCurrency(R.drawable.ic_israel, "ILS", "Israel", "Israeli New Shekel", "₪", false, false));
        data.add(new CountryCurrency(R.drawable.ic_india, "INR", "India", "Indian Rupee", "₹", false, false));
        data.add(new CountryCurrency(R.drawable.ic_iraq, "IQD", "Iraq", "Iraqi Dinar", "ع.د", false, false));
        // Some symbols appear on more than one row. "﷼" is used by IRR here, QAR and YER. "₨" is
        // used by LKR, MUR, NPR, PKR and SCR. "лв" is used by BGN, KGS, KZT and UZS, and "£" by
        // EGP, GIP, LBP and GBP. A map from symbol to code built from this list keeps only one
        // code for each of these symbols, and which one it keeps depends on the order of
        // insertion.
        data.add(new CountryCurrency(R.drawable.ic_iran, "IRR", "Iran", "Iranian Rial", "﷼", false, false));
        data.add(new CountryCurrency(R.drawable.ic_iceland, "ISK", "Iceland", "Icelandic króna", "kr", false, false));
        data.add(new CountryCurrency(R.drawable.ic_jamaica, "JMD", "Jamaica", "Jamaican Dollar", "J$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_jordan, "JOD", "Jordan", "Jordanian Dinar", "د.ا", false, false));
        data.add(new CountryCurrency(R.drawable.ic_japan, "JPY", "Japan", "Japanese Yen", "¥", false, false));
        data.add(new CountryCurrency(R.drawable.ic_kenya, "KES", "Kenya", "Kenyan shilling", "KSh,", false, false));
        data.add(new CountryCurrency(R.drawable.ic_kyrgyzstan, "KGS", "Kyrgyzstan", "Kyrgyzstani som", "лв", false, false));
        // This country label contains a comma, so joining the fields of a row with commas, for
        // example into a CSV line, needs quoting to stay parseable. "Trinidad & Tobago Dollar"
        // further down contains an ampersand, which needs escaping if the names are placed into
        // XML or HTML text.
        data.add(new CountryCurrency(R.drawable.ic_south_korea, "KRW", "Korea, South", "South Korean won", "₩", false, false));
        data.add(new CountryCurrency(R.drawable.ic_kuwait, "KWD", "Kuwait", "Kuwaiti dinar", "د.ك", false, false));
        data.add(new CountryCurrency(R.drawable.ic_kazakhstan, "KZT", "Kazakhstan", "Kazakhstani Tenge", "лв", false, false));
        data.add(new CountryCurrency(R.drawable.ic_laos, "LAK", "Laos", "Lao Kip", "₭", false, false));
        data.add(new CountryCurrency(R.drawable.ic_lebanon, "LBP", "Lebanon", "Lebanese pound", "£", false, false));
        data.add(new CountryCurrency(R.drawable.ic_sri_lanka, "LKR", "Sri Lanka", "Sri Lanka", "₨", false, false));
        data.add(new CountryCurrency(R.drawable.ic_liberia, "LRD", "Liberia", "Liberian Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_lesotho, "LSL", "Lesotho", "Lesotho Loti", "L", false, false));
        data.add(new CountryCurrency(R.drawable.ic_libya, "LYD", "Libya", "Libyan Dinar", "ل.د", false, false));
        data.add(new CountryCurrency(R.drawable.ic_morocco, "MAD", "Morocco", "Moroccan Dirham", "DH", false, false));
        data.add(new CountryCurrency(R.drawable.ic_moldova, "MDL", "Moldova", "Moldovan Leu", "L", false, false));
        data.add(new CountryCurrency(R.drawable.ic_north_macedonia, "MKD", "North Macedonia", "Macedonian Denar", "ден", false, false));
        data.add(new CountryCurrency(R.drawable.ic_myanmar, "MMK", "Myanmar", "Burmese kyat", "K", false, false));
        data.add(new CountryCurrency(R.drawable.ic_macao, "MOP", "Macau", "Macanese pataca", "MOP$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_mauritius, "MUR", "Mauritius", "Mauritian Rupee", "₨", false, false));
        data.add(new CountryCurrency(R.drawable.ic_maldives, "MVR", "Maldives", "Maldivian Rufiyaa", "Rf", false, false));
        data.add(new CountryCurrency(R.drawable.ic_malawi, "MWK", "Malawi", "Malawian Kwacha", "MK", false, false));
        data.add(new CountryCurrency(R.drawable.ic_mexico, "MXN", "Mexico", "Mexican peso", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_malaysia, "MYR", "Malaysia", "Malaysian Ringgit", "RM", false, false));
        data.add(new CountryCurrency(R.drawable.ic_mozambique, "MZN", "Mozambique", "Mozambican Metical", "MT", false, false));
        data.add(new CountryCurrency(R.drawable.ic_namibia, "NAD", "Namibia", "Namibian dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_nigiria, "NGN", "Nigeria", "Nigerian naira", "₦", false, false));
        data.add(new CountryCurrency(R.drawable.ic_norway, "NOK", "Norway", "Norwegian Krone", "kr", false, false));
        data.add(new CountryCurrency(R.drawable.ic_netherlands, "ANG", "Netherlands", "Netherlands Antillean Guilder", "ƒ", false, false));
        // NPR at index 90 shares "₨" with its neighbours in this block, while "ƒ" is used by both
        // ANG on the row above and AWG near the top. Any new row should be checked against the
        // existing codes for duplicates, because nothing in this method rejects a repeated code
        // and both rows would then be returned.
        data.add(new CountryCurrency(R.drawable.ic_nepal, "NPR", "Nepal", "Nepalese rupee", "₨", false, false));
        data.add(new CountryCurrency(R.drawable.ic_new_zealand, "NZD", "New Zealand", "New Zealand Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_oman, "OMR", "Oman", "Omani Rial", "ر.ع.", false, false));
        data.add(new CountryCurrency(R.drawable.ic_panama, "PAB", "Panama", "Panamanian Balboa", "B/.", false, false));
        data.add(new CountryCurrency(R.drawable.ic_peru, "PEN", "Peru", "Nuevos Soles", "S/.", false, false));
        data.add(new CountryCurrency(R.drawable.ic_papua_new_guinea, "PGK", "Papua New Guinea", "Papua New Guinean Kina", "K", false, false));
        data.add(new CountryCurrency(R.drawable.ic_philippines, "PHP", "Philippines", "Philippine Piso", "₱", false, false));
        data.add(new CountryCurrency(R.drawable.ic_pakistan, "PKR", "Pakistan", "Pakistani Rupee", "₨", false, false));
        data.add(new CountryCurrency(R.drawable.ic_poland, "PLN", "Poland", "Polish złoty", "zł", false, false));
        data.add(new CountryCurrency(R.drawable.ic_paraguay, "PYG", "Paraguay", "Paraguayan guaraní", "Gs", false, false));
        data.add(new CountryCurrency(R.drawable.ic_qatar, "QAR", "Qatar", "Qatari riyal", "﷼", false, false));
        data.add(new CountryCurrency(R.drawable.ic_romania, "RON", "Romania", "Romanian Leu", "lei", false, false));
        data.add(new CountryCurrency(R.drawable.ic_serbia, "RSD", "Serbia", "Serbian Dinar", "Дин.", false, false));
        data.add(new CountryCurrency(R.drawable.ic_russia, "RUB", "Russia", "Russian Ruble", "₽", false, false));
        data.add(new CountryCurrency(R.drawable.ic_rwanda, "RWF", "Rwanda", "Rwandan Franc", "FRw", false, false));
        data.add(new CountryCurrency(R.drawable.ic_saudi_arabia, "SAR", "Saudi Arabia", "Saudi riyal", "ر.س", false, false));
        data.add(new CountryCurrency(R.drawable.ic_seychelles, "SCR", "Seychelles", "Seychellois Rupee", "₨", false, false));
        data.add(new CountryCurrency(R.drawable.ic_sudan, "SDG", "Sudan", "Sudanese pound", "ج.س.", false, false));
        data.add(new CountryCurrency(R.drawable.ic_sweden, "SEK", "Sweden", "Swedish krona", "kr", false, false));
        data.add(new CountryCurrency(R.drawable.ic_singapore, "SGD", "Singapore", "Singapore Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_sierra_leone, "SLL", "Sierra Leone", "Sierra Leonean Leone", "Le", false, false));
        data.add(new CountryCurrency(R.drawable.ic_south_africa, "ZAR", "South Africa", "South African Rand", "R", false, false));
        data.add(new CountryCurrency(R.drawable.ic_somalia, "SOS", "Somalia", "Somali Shilling", "S", false, false));
        data.add(new CountryCurrency(R.drawable.ic_suriname, "SRD", "Suriname", "Surinamese Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_thailand, "THB", "Thailand", "Thai Baht", "฿", false, false));
        data.add(new CountryCurrency(R.drawable.ic_tajikistan, "TJS", "Tajikistan", "Tajikistani Somoni", "ЅM", false, false));
        data.add(new CountryCurrency(R.drawable.ic_turkmenistan, "TMT", "Turkmenistan", "Turkmenistan manat", "T", false, false));
        data.add(new CountryCurrency(R.drawable.ic_tunisia, "TND", "Tunisia", "Tunisian Dinar", "د.ت", false, false));
        data.add(new CountryCurrency(R.drawable.ic_tonga, "TOP", "Tonga", "TOP", "T$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_turkey, "TRY", "Turkey", "Turkish Lira", "₺", false, false));
        data.add(new CountryCurrency(R.drawable.ic_trinidad_and_tobago, "TTD", "Trinidad and Tobago", "Trinidad & Tobago Dollar", "TT$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_taiwan, "TWD", "Taiwan", "Taiwan dollar", "NT$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_tanzania, "TZS", "Tanzania", "Tanzanian shilling", "TSh", false, false));
        data.add(new CountryCurrency(R.drawable.ic_ukraine, "UAH", "Ukraine", "Ukrainian hryvnia", "₴", false, false));
        data.add(new CountryCurrency(R.drawable.ic_uganda, "UGX", "Uganda", "Ugandan Shilling", "USh", false, false));
        // USD is at index 125 and GBP at index 127. Code that picks a default currency by a fixed
        // index gets a different row after any insertion or removal above. Searching by the code
        // string gives the same row no matter how the list is reordered.
        data.add(new CountryCurrency(R.drawable.ic_usa, "USD", "United States", "US Dollar", "$", false, false));
        data.add(new CountryCurrency(R.drawable.ic_united_arab_emirates, "AED", "United Arab Emirates", "UAE Dirham", "د.إ", false, false));
        data.add(new CountryCurrency(R.drawable.ic_united_kingdom, "GBP", "United Kingdom", "British Pound", "£", false, false));
        data.add(new CountryCurrency(R.drawable.ic_uruguay, "UYU", "Uruguay", "Uruguayan Peso", "$U", false, false));
        data.add(new CountryCurrency(R.drawable.ic_uzbekistan, "UZS", "Uzbekistan", "Uzbekistani Som", "лв", false, false));
        data.add(new CountryCurrency(R.drawable.ic_vietnam, "VND", "Vietnam", "Vietnamese Dong", "₫", false, false));
        data.add(new CountryCurrency(R.drawable.ic_yemen, "YER", "Yemen", "Yemeni Rial", "﷼", false, false));
        // ZMW closes the list at index 132, which makes 133 rows. getAllCurrencyExchange must also
        // end with ZMW at index 132 for the pairing by index to hold.
        data.add(new CountryCurrency(R.drawable.ic_zambia, "ZMW", "Zambia", "Zambian Kwacha", "ZK", false, false));

        // The returned reference is the only one to this list, because nothing here stores it. The
        // list lives for as long as the caller keeps it.
        return data;
    }


    /**
     * Returns 133 ExchangeRateModel objects. Row for row and in the same order, they carry the
     * same drawable, code, label, name and symbol as getAllCurrency. The sixth argument is a
     * double that every row sets to 0.00, and the seventh is a boolean that every row sets to
     * false. This method never yields a number other than 0.00, so any other value has to be
     * supplied after construction, outside this method. Since the list and objects are new on each
     * call, numbers written into one returned list are absent from the next one.
     */
    public static ArrayList<ExchangeRateModel> getAllCurrencyExchange() {
        // Built separately from getAllCurrency and not derived from it, so the five shared fields
        // are duplicated text. A correction made in only one method leaves the two tables
        // disagreeing at that index, with nothing at run time to detect it.
        ArrayList<ExchangeRateModel> exchangeRateModels = new ArrayList<>();
        // 0.00 is a double literal equal to 0.0, and every row below starts with it. AFN at index
        // 0 here pairs with AFN at index 0 of getAllCurrency.
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_afghanistan, "AFN", "Afghanistan", "Afghan Afghani", "؋", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_albania, "ALL", "Albania", "Albanian Lek", "Lek", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_algeria, "DZD", "Algeria", "Algerian Dinar", "دج", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_armenia, "AMD", "Armenia", "Armenian Dram", "դր.", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_angolan, "AOA", "Angolan", "Angolan Kwanza", "Kz", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_argentina, "ARS", "Argentina", "Argentina Peso", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_australia, "AUD", "Australia", "Australian Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_antigua_and_barbuda, "XCD", "Antigua and Barbuda", "East Caribbean Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_aruba, "AWG", "Aruban", "Florin", "ƒ", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_azerbaijan, "AZN", "Azerbaijan", "Azerbaijani Manat", "₼", 0.00, false));
        // BAM is at index 10 here and at index 10 in getAllCurrency. The same holds for every row
        // in this method. A caller that pairs the two lists by index depends on this alignment,
        // while pairing by code still works after a reordering but not after a row has been
        // dropped from one list.
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_bosnia_and_herzegovina, "BAM", "Bosnia and Herzegovina", "Bosnia-Herzegovina Convertible Mark", "KM", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_bangladesh, "BDT", "Bangladesh", "Bangladeshi Taka", "৳", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_bulgaria, "BGN", "Bulgaria", "Bulgarian Lev", "лв", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_bahrain, "BHD", "Bahrain", "Behraini Dinar", ".د.ب", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_barbados, "BBD", "Barbados", "Barbadian Dollar", "Bds$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_burundi, "BIF", "Burundi", "Burundian Franc", "FBu", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_benin, "XOF", "Benin", "West African CFA franc", "CFA", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_brunei, "BND", "Brunei", "Brunei Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_bolivia, "BOB", "Bolivian", "Bolivian Boliviano", "$b", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_brazil, "BRL", "Brazil", "Brazilian Real", "R$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_bahamas, "BSD", "Bahamas", "Bahamian Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_botswana, "BWP", "Botswana", "Botswana Pula", "P", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_belize, "BZD", "Belize", "Belize Dollar", "BZ$", 0.00, false));
        // CAD is at index 23 in both lists, and as in the first table its "$" symbol is shared
        // with many rows. A search for a currency in this list should match on the code string, as
        // in the first list.
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_canada, "CAD", "Canada", "Canadian Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_republic_of_the_congo, "CDF", "Democratic Republic of Congo", "Congolese Franc", "FC", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_liechtenstein, "CHF", "Liechtenstein", "Swiss Franc", "CHF", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_cameroon, "XAF", "Cameroon", "Central African CFA franc", "FCFA", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_chile, "CLP", "Chile", "Chilean Peso", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_china, "CNY", "China", "Chinese Yuan", "¥", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_colombia, "COP", "Colombia", "Colombian Peso", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_cuba, "CUP", "Cuba", "Cuban Peso", "¢", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_cambodia, "KHR", "Cambodia", "Cambodian Riel", "៛", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_cape_verde, "CVE", "Cape Verde", "Cape Verdean Escudo", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_comoros, "KMF", "Comoros", "Comorian Franc", "CF", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_croatia, "HRK", "Croatia", "Croatian Kuna", "kn", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_czech_republic, "CZK", "Czech Republic", "Czech Koruna", "Kč", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_djibouti, "DJF", "Djibouti", "Djiboutian Franc", "Fdj", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_denmark_danish, "DKK", "Denmark", "Danish Krone", "kr.", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_dominican_republic, "DOP", "Dominican Republic", "Dominican Peso", "RD$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_egypt, "EGP", "Egypt", "Egyptian Pound", "£", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_ethiopia, "ETB", "Ethiopia", "Ethiopian Birr", "ብር", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_eswatini, "SZL", "Eswatini", "Swazi lilangeni", "E", 0.00, false));
        // EUR is at index 42 in both lists. Inserting a row above it here without doing the same
        // in getAllCurrency would move EUR to index 43 here, so index 42 would name EUR in one
        // list and GBP's neighbourhood shift in the other, pairing every later row with the wrong
        // currency.
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_european_union, "EUR", "European", "Euro", "€", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_fiji, "FJD", "Fiji", "Fijian Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_georgia, "GEL", "Georgia", "Georgian Lari", "ლ", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_ghana, "GHS", "Ghana", "Ghanaian Cedi", "GH₵", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_gibraltar, "GIP", "Gibraltar", "Gibraltar Pound", "£", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_gambia, "GMD", "Gambia", "Gambian Dalasi", "D", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_guinea, "GNF", "Guinea", "Guinean Franc", "FG", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_guatemala, "GTQ", "Guatemala", "Guatemalan Quetzal", "Q", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_guyana, "GYD", "Guyana", "Guyanaese Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_hong_kong, "HKD", "Hong Kong", "Hong Kong Dollar", "HK$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_honduras, "HNL", "Honduras", "Honduran Lempira", "L", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_haiti, "HTG", "Haiti", "Haitian Gourde", "G", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_hungary, "HUF", "Hungary", "Hungarian Forint", "Ft", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_indonesia, "IDR", "Indonesia", "Indonesian Rupiah", "Rp", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_israel, "ILS", "Israel", "Israeli New Shekel", "₪", 0.00, false));
        // INR is at index 57, and its symbol matches the first list exactly. The symbols here are
        // separate literals from those above, so the same encoding requirement applies to this
        // method's source as well.
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_india, "INR", "India", "Indian Rupee", "₹", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_iraq, "IQD", "Iraq", "Iraqi Dinar", "ع.د", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_iran, "IRR", "Iran", "Iranian Rial", "﷼", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_iceland, "ISK", "Iceland", "Icelandic króna", "kr", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_jamaica, "JMD", "Jamaica", "Jamaican Dollar", "J$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_jordan, "JOD", "Jordan", "Jordanian Dinar", "د.ا", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_japan, "JPY", "Japan", "Japanese Yen", "¥", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_kenya, "KES", "Kenya", "Kenyan shilling", "KSh,", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_kyrgyzstan, "KGS", "Kyrgyzstan", "Kyrgyzstani som", "лв", 0.00, false));
        // The comma inside "Korea, South" appears here too, so any serialisation of these objects
        // has the same quoting need as the first list.
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_south_korea, "KRW", "Korea, South", "South Korean won", "₩", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_kuwait, "KWD", "Kuwait", "Kuwaiti dinar", "د.ك", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_kazakhstan, "KZT", "Kazakhstan", "Kazakhstani Tenge", "лв", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_laos, "LAK", "Laos", "Lao Kip", "₭", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_lebanon, "LBP", "Lebanon", "Lebanese pound", "£", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_sri_lanka, "LKR", "Sri Lanka", "Sri Lanka", "₨", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_liberia, "LRD", "Liberia", "Liberian Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_lesotho, "LSL", "Lesotho", "Lesotho Loti", "L", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_libya, "LYD", "Libya", "Libyan Dinar", "ل.د", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_morocco, "MAD", "Morocco", "Moroccan Dirham", "DH", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_moldova, "MDL", "Moldova", "Moldovan Leu", "L", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_north_macedonia, "MKD", "North Macedonia", "Macedonian Denar", "ден", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_myanmar, "MMK", "Myanmar", "Burmese kyat", "K", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_macao, "MOP", "Macau", "Macanese pataca", "MOP$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_mauritius, "MUR", "Mauritius", "Mauritian Rupee", "₨", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_maldives, "MVR", "Maldives", "Maldivian Rufiyaa", "Rf", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_malawi, "MWK", "Malawi", "Malawian Kwacha", "MK", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_mexico, "MXN", "Mexico", "Mexican peso", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_malaysia, "MYR", "Malaysia", "Malaysian Ringgit", "RM", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_mozambique, "MZN", "Mozambique", "Mozambican Metical", "MT", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_namibia, "NAD", "Namibia", "Namibian dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_nigiria, "NGN", "Nigeria", "Nigerian naira", "₦", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_norway, "NOK", "Norway", "Norwegian Krone", "kr", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_netherlands, "ANG", "Netherlands", "Netherlands Antillean Guilder", "ƒ", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_nepal, "NPR", "Nepal", "Nepalese rupee", "₨", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_new_zealand, "NZD", "New Zealand", "New Zealand Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_oman, "OMR", "Oman", "Omani Rial", "ر.ع.", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_panama, "PAB", "Panama", "Panamanian Balboa", "B/.", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_peru, "PEN", "Peru", "Nuevos Soles", "S/.", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_papua_new_guinea, "PGK", "Papua New Guinea", "Papua New Guinean Kina", "K", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_philippines, "PHP", "Philippines", "Philippine Piso", "₱", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_pakistan, "PKR", "Pakistan", "Pakistani Rupee", "₨", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_poland, "PLN", "Poland", "Polish złoty", "zł", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_paraguay, "PYG", "Paraguay", "Paraguayan guaraní", "Gs", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_qatar, "QAR", "Qatar", "Qatari riyal", "﷼", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_romania, "RON", "Romania", "Romanian Leu", "lei", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_serbia, "RSD", "Serbia", "Serbian Dinar", "Дин.", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_russia, "RUB", "Russia", "Russian Ruble", "₽", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_rwanda, "RWF", "Rwanda", "Rwandan Franc", "FRw", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_saudi_arabia, "SAR", "Saudi Arabia", "Saudi riyal", "ر.س", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_seychelles, "SCR", "Seychelles", "Seychellois Rupee", "₨", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_sudan, "SDG", "Sudan", "Sudanese pound", "ج.س.", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_sweden, "SEK", "Sweden", "Swedish krona", "kr", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_singapore, "SGD", "Singapore", "Singapore Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_sierra_leone, "SLL", "Sierra Leone", "Sierra Leonean Leone", "Le", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_south_africa, "ZAR", "South Africa", "South African Rand", "R", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_somalia, "SOS", "Somalia", "Somali Shilling", "S", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_suriname, "SRD", "Suriname", "Surinamese Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_thailand, "THB", "Thailand", "Thai Baht", "฿", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_tajikistan, "TJS", "Tajikistan", "Tajikistani Somoni", "ЅM", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_turkmenistan, "TMT", "Turkmenistan", "Turkmenistan manat", "T", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_tunisia, "TND", "Tunisia", "Tunisian Dinar", "د.ت", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_tonga, "TOP", "Tonga", "TOP", "T$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_turkey, "TRY", "Turkey", "Turkish Lira", "₺", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_trinidad_and_tobago, "TTD", "Trinidad and Tobago", "Trinidad & Tobago Dollar", "TT$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_taiwan, "TWD", "Taiwan", "Taiwan dollar", "NT$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_tanzania, "TZS", "Tanzania", "Tanzanian shilling", "TSh", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_ukraine, "UAH", "Ukraine", "Ukrainian hryvnia", "₴", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_uganda, "UGX", "Uganda", "Ugandan Shilling", "USh", 0.00, false));
        // USD is at index 125 here as in getAllCurrency, and GBP two rows down is at index 127.
        // Like every row in this method, its number starts at 0.00 until it is changed outside
        // this method.
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_usa, "USD", "United States", "US Dollar", "$", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_united_arab_emirates, "AED", "United Arab Emirates", "UAE Dirham", "د.إ", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_united_kingdom, "GBP", "United Kingdom", "British Pound", "£", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_uruguay, "UYU", "Uruguay", "Uruguayan Peso", "$U", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_uzbekistan, "UZS", "Uzbekistan", "Uzbekistani Som", "лв", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_vietnam, "VND", "Vietnam", "Vietnamese Dong", "₫", 0.00, false));
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_yemen, "YER", "Yemen", "Yemeni Rial", "﷼", 0.00, false));
        // ZMW ends this list at index 132, matching the last row of getAllCurrency, so both
        // methods return exactly 133 rows.
        exchangeRateModels.add(new ExchangeRateModel(R.drawable.ic_zambia, "ZMW", "Zambia", "Zambian Kwacha", "ZK", 0.00, false));

        // As with the first method, the caller receives the only reference to this list and owns
        // it from then on, so any changes made to the numbers or flags stay in that caller's copy.
        return exchangeRateModels;
    }


}
