/*
 * Base data holder with a public int id and a string name, shared by the other result items.
 */
package app.model2;

public class BaseItem {

    public int id;

    public String name;

}
