/*
 * Adds no state or behaviour to PdfItem; the city's name, full PDF address and picture address
 * pass straight through.
 */
package com.WelbeBex.Telugu.models;

/**
 * A city edition of a newspaper; its PDF is the company's PDF address plus the edition's file.
 */
public class CityPdfItem extends PdfItem {

    public CityPdfItem(String cityName, String pdfUrl, String imageUrl) {
        super(cityName, pdfUrl, imageUrl);
    }
}
