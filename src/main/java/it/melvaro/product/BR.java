/*
 * Gives each bindable property name a fixed int id, from 0 to 63 without gaps, in the alphabetical
 * order of the names; data-binding observers use these ids to tell which property changed. Because
 * the numbering follows the sorted names, adding a name shifts the id of every name after it. Code
 * must therefore always refer to the constant and never to a stored or written-out number.
 */
package it.melvaro.product;

public class BR {
  /**
   * _all, 0, is the id that means every property at once: a change reported under it makes
   * observers refresh all their bound values instead of one.
   */
  public static final int _all = 0;

  /**
   * address is 1 only because it sorts first among the names; the value carries no other meaning.
   */
  public static final int address = 1;

  public static final int attachment = 2;

  public static final int attachmentList = 3;

  public static final int barcode = 4;

  public static final int barcodeAddressInfoChange = 5;

  public static final int barcodeMailingAddressChange = 6;

  public static final int bean = 7;

  public static final int beanValidation = 8;

  public static final int birthDate = 9;

  public static final int birthPlace = 10;

  public static final int businessName = 11;

  public static final int city = 12;

  public static final int cityCode = 13;

  public static final int code = 14;

  public static final int color = 15;

  public static final int communication = 16;

  public static final int contributionValue = 17;

  public static final int country = 18;

  public static final int countryCode = 19;

  public static final int date = 20;

  public static final int description = 21;

  public static final int email = 22;

  public static final int falgMail = 23;

  public static final int fiscalCode = 24;

  public static final int flagNewsletter = 25;

  public static final int flagPeriodic = 26;

  public static final int flagPosition = 27;

  public static final int flagPrivacy = 28;

  public static final int formConfig = 29;

  public static final int linkText = 30;

  public static final int mailingAddress = 31;

  public static final int mimeType = 32;

  public static final int mobilePhone = 33;

  public static final int name = 34;

  public static final int newsletterAttachment = 35;

  public static final int observable = 36;

  public static final int order = 37;

  public static final int percentage = 38;

  public static final int person = 39;

  public static final int phone = 40;

  public static final int pinLength = 41;

  public static final int position = 42;

  public static final int privacyList = 43;

  public static final int province = 44;

  public static final int provinceCode = 45;

  public static final int qualification = 46;

  public static final int relationship = 47;

  public static final int required = 48;

  public static final int retired = 49;

  public static final int retirementDate = 50;

  public static final int sector = 51;

  public static final int sex = 52;

  public static final int showedInText = 53;

  public static final int sms = 54;

  public static final int surname = 55;

  public static final int text = 56;

  public static final int token = 57;

  public static final int url = 58;

  public static final int value = 59;

  public static final int vatNumber = 60;

  public static final int worker = 61;

  public static final int year = 62;

  /**
   * 63 is the last id; with _all at 0 the class holds 64 consecutive values, so an id above 63
   * names no property here.
   */
  public static final int zipCode = 63;
}
