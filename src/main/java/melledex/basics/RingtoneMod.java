package melledex.basics;

/**
 * One ringtone: the name shown for it and the name of its sound in res/raw.
 */
public class RingtoneMod {

    private String customizedName;
    private String ringtoneFilename;
    private int prethpoz = -1; // position it played at before another ringtone took over

    public RingtoneMod(String customizedName, String ringtoneFilename) {
        this.customizedName = customizedName;
        this.ringtoneFilename = ringtoneFilename;
    }

    public String getCustomizedName() {
        return customizedName;
    }

    public String getRingtoneFilename() {
        return ringtoneFilename;
    }

    public void setPrethpoz(int prethpoz) {
        this.prethpoz = prethpoz;
    }
}
