package flc.ast.bean;

/**
 * One file of the sound bank, as its row shows it: name, formatted duration and size.
 */
public class SoundBankItem {

    public String name;
    public String time;
    public String detail;
    public String path;
}
