/*
 * Holds one donation entry as immutable fields: drawable ids for both icons and the two strings
 * DonateAdapter shows.
 */
package donate;

/**
 * One donation account: its logo, the copy icon, the service's name and the account number. The id
 * argument is not kept; DonateFragment tells the accounts apart by position.
 */
public class DonateItem {
    public final int imageRes;
    public final int copyIconRes;
    public final String name;
    public final String number;

    /**
     * The kept fields are stored as given, with no null check.
     */
    public DonateItem(int id, int imageRes, int copyIconRes, String name, String number) {
        this.imageRes = imageRes;
        this.copyIconRes = copyIconRes;
        this.name = name;
        this.number = number;
    }
}
