// Stand-in for the Midtrans payment SDK, which no registry serves: one line of a transaction's
// item list.
package com.midtrans.sdk.corekit.models.snap;

public class ItemDetails {
    private String id;
    private String name;
    private double price;
    private int quantity;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }
}
