/*
 * Holds a single balance string, which starts as "" until it is filled.
 */
package com.elrevan.model;

/**
 * A customer's member card; only its balance is shown.
 */
public class CustomerCard {
    private String balance;

    public CustomerCard() {
        this.balance = "";
    }

    public String getBalance() {
        return balance;
    }
}
