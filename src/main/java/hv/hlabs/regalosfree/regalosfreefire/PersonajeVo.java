/*
 * Fields are set only by the constructor and have no setters, so an instance never changes once
 * built; nothing checks nombre or info for null, and the getters return whatever was passed in.
 */
package hv.hlabs.regalosfree.regalosfreefire;

/**
 * One gift of the catalogue: its name, its description and the drawable resource id of its picture.
 */
public class PersonajeVo {

    private String nombre;
    private String info;
    private int foto;

    public PersonajeVo(String nombre, String info, int foto) {
        this.nombre = nombre;
        this.info = info;
        this.foto = foto;
    }

    public String getNombre() {
        return nombre;
    }

    public String getInfo() {
        return info;
    }

    public int getFoto() {
        return foto;
    }
}
