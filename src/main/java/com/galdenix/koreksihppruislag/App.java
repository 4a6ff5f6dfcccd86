package com.galdenix.koreksihppruislag;

/**
 * Prints a fixed greeting and ignores args.
 */
public class App 
{
    public static void main( String[] args )
    {
        System.out.println( "Hello World!" );
    }
}
