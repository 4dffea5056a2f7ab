/*
 * Mutable holder for card payment input: card and cert numbers, card and installment types, expiry
 * year and month, and a password, all stored as strings. Each getter returns exactly what its
 * setter last stored, null until it is set, and nothing is validated, trimmed or formatted here.
 */
package com.renbevan.renbevan.vo;

public class CreditCardInfo {
	private String certNumber;
	private String cardNumber;
	private String creditCardType;
	private String installmentType;
	/**
	 * Expiry year and month are separate strings with no format or range check, so callers decide
	 * their width.
	 */
	private String year;
	private String month;
	private String password;

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCertNumber() {
		return certNumber;
	}

	public String getCreditCardType() {
		return creditCardType;
	}

	public String getInstallmentType() {
		return installmentType;
	}

	public String getMonth() {
		return month;
	}

	public String getPassword() {
		return password;
	}

	public String getYear() {
		return year;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCertNumber(String certNumber) {
		this.certNumber = certNumber;
	}

	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}

	public void setInstallmentType(String installmentType) {
		this.installmentType = installmentType;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
