package talraro.pokerbettingsimulator;

/**
 * Plain holder: name stays null and chip zero until set.
 */
public class Player {
    public String name;     //  Player name
    public int color;        //  Player color
    public int chip;        //  Player owning chip amount
    public int wins = 0;    //  Player win count
    public boolean toilet = false;
}
