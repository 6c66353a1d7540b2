/*
 * Program entry point that only prints a fixed greeting to standard output.
 */
package com.fenrevio.basementorbanks;

public class Basementorbanks {

    public static void main(String[] args) {
        System.out.println("Hello World!");
    }
}
