/*
 * Shows a list of PersonajeVo items as RecyclerView rows built from R.layout.personajes, filling a
 * title, an info text and an image in each row. The adapter sets itself as the click listener of
 * every row it inflates and passes each click to the listener stored by setOnClickListener. A
 * caller therefore sets one listener for all rows and works out the row from the clicked View.
 */
package hv.hlabs.regalosfree.regalosfreefire;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Adaptador extends RecyclerView.Adapter<Adaptador.ViewHolderPersonajes> implements View.OnClickListener {

    /**
     * The constructor stores the caller's list without copying it, so the caller and the adapter
     * share the same list.
     */
    ArrayList<PersonajeVo> listapersonajes;
    private View.OnClickListener listener;

    public Adaptador(ArrayList<PersonajeVo> listapersonajes) {
        this.listapersonajes = listapersonajes;
    }

    @Override
    public ViewHolderPersonajes onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the list keeps the row layout's own layout_* attributes.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.personajes,parent,false);
        // The stored listener is read only when a click happens, so a listener set after rows
        // exist still receives their clicks.
        view.setOnClickListener(this);


        return new ViewHolderPersonajes(view);

    }
    protected void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolderPersonajes personajes, int position) {
        // position runs from 0 to getItemCount() - 1, so it always indexes the shared list
        // directly.
        personajes.nombre.setText(listapersonajes.get(position).getNombre());
        personajes.info.setText(listapersonajes.get(position).getInfo());
        // getFoto() must return a drawable resource id, because setImageResource takes a resource
        // id and not a bitmap.
        personajes.foto.setImageResource(listapersonajes.get(position).getFoto());

    }

    @Override
    public int getItemCount() {
        return listapersonajes.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public class ViewHolderPersonajes extends RecyclerView.ViewHolder {

        TextView nombre, info;
        ImageView foto;

        public ViewHolderPersonajes(View itemView) {
            super(itemView);
            // These ids must exist in R.layout.personajes; otherwise findViewById returns null and
            // binding fails.
            nombre = itemView.findViewById(R.id.titulo);
            info = itemView.findViewById(R.id.info2);
            foto = itemView.findViewById(R.id.imagen);
        }
    }

}
