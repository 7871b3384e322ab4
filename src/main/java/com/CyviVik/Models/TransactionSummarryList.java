/*
 * Carries one list row from the JSON parsing in HistoryActivity to the list adapter, with every
 * value kept as the string the server sent. HistoryActivity sets the id with getString, so its
 * rows always have one. It sets the other five fields with optString, so a missing key becomes an
 * empty string rather than null. Rows built elsewhere keep null in any field left unset.
 */
package com.CyviVik.Models;

/**
 * One row of the member's lists (ledger, requests, histories and reports): id, amount, what it
 * was, when, the balance after it where there is one, and its type or status.
 */
public class TransactionSummarryList {
    private String transID;
    private String amount;
    private String narration;
    private String dateTime;
    private String balance;
    private String transType;

    public String getTransID() {
        return transID;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
