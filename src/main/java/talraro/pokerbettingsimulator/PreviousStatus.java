package talraro.pokerbettingsimulator;

//  Snapshot of a previous betting state.
public class PreviousStatus {
    public int[] playerChips;
    public int potChips;
    public int dealer;
}
