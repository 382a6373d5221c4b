// Stand-in for discreetapprate's AppRateTheme: the reminder's colour theme.
package fr.nicolaspomepuy.discreetapprate;

public enum AppRateTheme {
    DARK
}
