package donate;

/**
 * One donation account: its logo, the copy icon, the service's name and the account number.
 */
public class DonateItem {
    public final int id;
    public final int imageRes;
    public final int copyIconRes;
    public final String name;
    public final String number;

    public DonateItem(int id, int imageRes, int copyIconRes, String name, String number) {
        this.id = id;
        this.imageRes = imageRes;
        this.copyIconRes = copyIconRes;
        this.name = name;
        this.number = number;
    }
}
