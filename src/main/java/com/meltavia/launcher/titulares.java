/*
 * Shows a scrollable list of news headlines gathered from a stored list of RSS and similar XML
 * feeds, and reuses a saved list while it is recent. onCreate reads display and feed settings from
 * SharedPreferences, then either splits the saved list from DetalleTitularesMostrados into the
 * cdescripcion and cdetalle arrays or starts ProgressTask. That task's cargaxml fetches and parses
 * each feed into ;;:;;-separated records, which doInBackground trims, sorts and reshapes into
 * display entries plus a parallel list of links. onPostExecute saves the result with a timestamp
 * and refreshes the ListView, whose ImageAdapter draws each row from cdescripcion, while
 * mdescripcion and mdetalle keep the full list for the SearchView filter. Tapping a row opens its
 * link in an in-app or external browser, a long press shares it, and leaving goes through an
 * interstitial ad when one is loaded.
 */
package com.meltavia.launcher;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * All list state lives in fields shared by the UI thread and ProgressTask. The background step
 * appends to descripciones, detalles, descripcionesmuestra and detallesmuestra, and onPostExecute
 * reads them back on the UI thread, so they must be empty when a task starts. The field
 * initializers cover the first run from onCreate, and cargadatos clears them for later runs.
 */
public class titulares extends AppCompatActivity
{
    /**
     * The list of headline rows. Its adapter reads the cdescripcion array directly, so a new array
     * only shows after invalidateViews or notifyDataSetChanged.
     */
    ListView grid_main;
    ImageAdapter adapter;
    /**
     * periodico holds the name of the feed being fetched. doInBackground sets it for each feed,
     * and cargaxml reads it to choose the URL override, the parsing options, the item tag name and
     * the colour of the source tag.
     */
    String periodico; SharedPreferences userDetailsLista,userDetailsCarga, userDetails2, userDetails3, userDetails4; SharedPreferences.Editor editlista, editcarga, edit1, edit2, edit3, edit4;
    /**
     * navega selects the browser, where "1" is the in-app Navegador. descripciones and detalles
     * collect every raw title and link seen in a refresh. descripcionesmuestra and detallesmuestra
     * hold the accepted records that become the shown list, and descripcionesmuestraord is the
     * per-feed buffer. buscatitulares is the CargaTitulares flag as it was before this start.
     */
    String navega, posicionguardada,descripciones = "", detalles = "", descripcionesmuestra = "", descripcionesmuestraord = "", detallesmuestra = "", buscatitulares, escribetitulo = "";
    /**
     * frase is the quote shown in the progress dialog. c is taken once when the activity is
     * created, and getView treats its date as today, while getYesterdayDate reads the clock anew.
     * rfuentes holds the feed entries and rfuentes1 the fields of the current entry.
     */
    String frase = ""; Integer horaa, diaanoa, esteanoa; Calendar c = Calendar.getInstance(); String[] rfuentes, rfuentes1;
    /**
     * tv1 always points at the title view of the row bound last. descripcionesantes and
     * detallesantes are emptied before each refresh and serve as cargaxml's already-seen filter.
     * posiciona is the restored scroll position, and registrostitulares is the count shown in the
     * toast.
     */
    ProgressDialog dialog; TextView tv1; String descripcionesantes = "", detallesantes = "", fuentestitulares; Integer posiciona, registrostitulares = 0;
    /**
     * The mostradas strings are the last shown list and its save time, as read from
     * DetalleTitularesMostrados. cdescripcion and cdetalle are the rows on screen, paired index
     * for index. mdescripcion and mdetalle are the full unfiltered list that search works from.
     * Each array starts with one blank element, so the list shows a single fallback row before any
     * data arrives.
     */
    String descripcionesmostradas = "", detallesmostradas = "", descripcionesmostradasguardadas = "", detallesmostradasguardadas = ""; String horamostradas = ""; String[] cdescripcion={""}; String[] mdescripcion={""};
    /**
     * tipoorden is "F" for date order or "P" for per-feed order. tipomodo "0" is the light style
     * and "1" the dark style. letras is the signed font step from AppletraT, applied as two units
     * per step around inicial.
     */
    String[] cdetalle={""}; String[] mdetalle={""}; String tipoorden = "", tipomodo = "0",tamano="0"; SharedPreferences settingsletra,settingsmodo; SharedPreferences.Editor editlettra,editmodo; Integer letras=0,inicial = 18;
    /**
     * picasso is built in onCreate with picassoLruCache as its memory cache, so a refresh can
     * clear cached images. muestraimagen is "S" when row images are shown, and urlimagen is the
     * image URL of the row being bound. fondo is the stored theme string, and fondos holds its
     * ';'-separated parts.
     */
    private Picasso picasso; private LruCache picassoLruCache; String muestraimagen="N",urlimagen="",fondo=""; String[] fondos={""}; SharedPreferences settingsimagenes; SharedPreferences.Editor editimagenes;
    /**
     * mInterstitialAd is set when the ad loads and cleared once it shows or fails to load, so at
     * most one ad is shown per load. pulsado becomes "S" when the home item is used, which makes
     * the ad callbacks go to Inicio instead of Opciones.
     */
    private InterstitialAd mInterstitialAd; private AdView mAdView; String pulsado = "N";

    /**
     * Quotes for the progress dialog, one array per time band: frases before 07:00, frases1 from
     * 07:00, frases2 from 13:00 and frases3 from 21:00. Each array has 38 entries whose first and
     * last are blank. The picker draws indexes 1 to 36, so a blank entry is never chosen.
     */
    private String[] frases = {"",
            "Buddha: cada mañana nacemos de nuevo. Lo que hacemos hoy es lo que más importa.",
            "Aristóteles: somos lo que hacemos de forma repetida. Por tanto, la excelencia no es un acto, sino un hábito.",
            "Henry Hartman: el éxito llega cuando la preparación se encuentra con la oportunidad.",
            "Marco Aurelio: cuando te levantes por la mañana, piensa en el precioso privilegio de estar vivo, respirar, pensar, disfrutar y amar.",
            "Jonatan Martensson: el éxito nunca será un gran paso en el futuro, el éxito es un pequeño paso que tomamos ahora.",
            "Abbie Hoffman: hoy es el primer día del resto de tu vida.",
            "Gary Grant: mi fórmula para vivir es bastante simple. Me levanto por la mañana, me voy a la cama en la noche y en medio, doy lo mejor de mi mismo.",
            "Los mejores años de tu vida ocurren cuando decides que tus problemas son tuyos. No culpas por ellos a tu madre, la ecología o el presidente. Te das cuenta que controlas tu propio destino.-Albert Ellis.",
            "Nuestra mayor debilidad es rendirnos. La forma más segura de tener éxito es intentarlo siempre una vez más.-Thomas Edison. ",
            "En la confrontación entre el arrollo y la roca, el arrollo siempre ganará, no por la fuerza, sino por la persistencia.-Buddha.",
            "Con una correcta actitud mental, nada puede parar a un hombre en alcanzar su meta y nada puede ayudar a un hombre con una actitud mental incorrecta.-Thomas Jefferson.",
            "Deberían enseñar a no esperar a la inspiración para comenzar algo. La acción siempre implica inspiración. La inspiración rara vez genera acción.-Frank Tibolt.",
            "El secreto de una vida y cuerpo sanos es no llorar por el pasado, no preocuparse por el futuro y no anticipar problemas. Vive el presente con sabiduría.-Buddha.",
            "La gente dice a menudo que la motivación no suele durar. Tampoco lo hace el baño, por eso se recomienda todos los días.-Zig Ziglar.",
            "Tu vida no esta tan determinada por lo que que te trae como por tu actitud ante ello; no tanto por lo que te ocurre como por cómo interpretas lo que ocurre.-Khalil Gibran.",
            "Obtenemos la fuerza que superamos.-Ralph Waldo Emerson.",
            "Sueña como si fueras a vivir para siempre, vive como si fueses a morir hoy.-James Dean.",
            "El coraje es descubrir que puede que no ganes e intentarlo cuando sabes que puedes perder.-Tom Krause.",
            "Si uno no sabe a que puerto navega, ningún viento es favorable.-Seneca.",
            "Los viejos amigos se van y otros vienen. Al igual que los días. Un día se va y otro viene. Lo importante es hacerlos significativos: un día significativo o un amigo significativo.-Dalai Lama. ",
            "El problema de no tener una meta es que puedes pasar la vida corriendo para arriba y para abajo y nunca marcar un gol.-Bill Copeland.",
            "No importa tu edad, siempre hay algo bueno que esperar.-Lynn Johnston.",
            "En algún momento debes tener más miedo de no intentarlo que de fracasar.-Carrie Wilkerson.",
            "Si escuchas una voz dentro de ti que te dice “no puedes pintar”, pinta y la voz será silenciada.-Vincent Van Gogh.",
            "No te preguntes qué necesita el mundo. Pregúntate qué te hace sentirte vivo y hazlo. Porque lo que el mundo necesita es gente que se siente viva.-Howard Thurman.",
            "Los grandes actos se componen de pequeñas obras.-Lao Tzu.",
            "Todos los problemas son menores si en vez de esquivarlos los confrontas.-William F. Halsey.",
            "Los esfuerzos que consigues estarán en proporción directa al esfuerzo que aplicas.-Denis Waitley.",
            "La vida se encoge o se expande en proporción a tu coraje.-Anais Nin.",
            "El fracaso no es un simple evento cataclísmico. No fracasas de un día para otro. En lugar de ello, el fracaso son errores en la interpretación, cometidos diariamente.-Jim Rohn.",
            "Einstein: Todos somos muy ignorantes. Lo que ocurre es que no todos ignoramos las mismas cosas.",
            "Einstein: Si buscas resultados distintos, no hagas siempre lo mismo.",
            "Einstein: Hay dos cosas infinitas: el Universo y la estupidez humana. Y del Universo no estoy seguro.",
            "Napoleón: Los sabios son los que buscan la sabiduría; los necios piensan ya haberla encontrado.",
            "Napoleón: Cuando quiero que un asunto no se resuelva, lo encomiendo a un comité.",
            "Proverbio: El que busca un amigo sin defectos se queda sin amigos.",
    ""};

    /**
     * Quote pool for 07:00 to 12:59. Like the other pools, its indexes 0 and 37 are blank.
     */
    private String[] frases1 = {"",
            "Hoy es un nuevo día. Incluso si lo hiciste mal ayer, hoy lo puedes hacer bien.-Dwight Howard.",
            "Da siempre lo mejor de ti mismo. Lo que plantas ahora, se cosechará más tarde.-Og Mandino.",
            "Hazlo y te sentirás motivado a hacerlo.-Zig Ziglar.",
            "Todo lo que siempre has querido está al otro lado del miedo.-George Addair.",
            "Toda vida es un experimento. Cuantos más experimentos hacer mejor.-Ralph Waldo Emerson.",
            "Un hombre sabio fabricará más oportunidades de las que encuentra.-Francis Bacon.",
            "La única manera de encontrar los límites de lo posible es ir más allá de lo imposible.-Arthur C. Clarke.",
            "La vida no trata de dejar pasar la tormenta, sino de aprender a bailar en la lluvia.-Vivian Greene. ",
            "La pesca es mejor donde va menos gente. Hay menos competición para las grandes metas. Si eres inseguro, adivina. El resto del mundo también lo es. No sobreestimes la competición y te subestimes a ti mismo. Eres mejor de lo que piensas.-Timothy Ferriss.",
            "Los desafíos hacen interesante a la vida y superarlos es lo que la hace significativa.-Joshua J. Marine.",
            "Todo el mundo debe elegir uno de dos errores: el de la disciplina o el del arrepentimiento.-Jim Rohn.",
            "Vayas a donde vayas, no importa el clima, lleva siempre tu propia luz.-Anthony J. D’Angelo.",
            "Para vivir una vida extraordinaria, debes resistir lo ordinario.-Frank McKinney.",
            "A veces miramos tanto a la puerta que se esta cerrando, que tardamos en ver la que esta abierta.-Alexander Graham Bell.",
            "Nuevo día, nuevos pensamientos, nuevas esperanzas y nuevas oportunidades.-Lailah Gifty Akita.",
            "Confía en el movimiento. La vida ocurre al nivel de los eventos, no de las palabras.-Alfred Adler.",
            "El error más grande que puedes cometer en la vida es temer continuamente que cometerás uno.-Elbert Hubbard.",
            "Los malos hábitos son más fáciles de abandonar hoy que mañana.-Proverbio.",
            "No puedo cambiar la dirección del viento, pero puedo ajustar las velas para alcanzar mi destino.-Jimmy Dean.",
            "Puedes conseguir cualquier cosa que quieras si realmente vas tras ella.-Wayne Dier.",
            "La disciplina es el puente entre metas y logros.-Jim Rohn.",
            "Todo tiene belleza pero no todo el mundo la puede ver.-Confucio.",
            "No tengo una inteligencia superior o una apariencia impecable. No cautivo una habitación o corro una milla en seis minutos. Solo tengo éxito porque seguía trabajando después de que todos se iban a dormir.-Greg Evans.",
            "Uno no puede consentir arrastrarse cuando siente el impulso de volar.-Helen Keller.",
            "Los pocos que hacen son la envidia de los muchos que miran.-Jim Rohn.",
            "Definir nuestro propósito es el punto de partida de todo logro.-W.Clement Stone.",
            "Si el viento no sirve, usa los remos.-Proverbio Latín.",
            "No puedes aprender a nadar haciendo ejercicio en la playa.-Ronald Cohen.",
            "Desarrolla una actitud de gratitud y da gracias por todo lo que te ocurre, sabiendo que cada paso adelante es un paso para conseguir algo más grande y mejor que tu situación actual.-Brian Tracey.",
            "O controlas el día o el día te controla a ti.-Jim Rohn.",
            "No comiences el nuevo día con las piezas rotas de ayer.",
            "Churchill: Cuanto más atrás puedas mirar, más adelante verás.",
            "Franklin: Tómate tiempo en escoger un amigo, pero sé más lento aún en cambiarlo.",
            "Franklin: Quien tiene paciencia, obtendrá lo que desea.",
            "Gandhi: No hay camino para la paz, la paz es el camino.",
            "Gandhi: Ojo por ojo y todo el mundo acabará ciego.",
            ""};

    /**
     * Quote pool for 13:00 to 20:59.
     */
    private String[] frases2 = {"",
            "No puedes comenzar el nuevo capítulo de tu vida si sigues leyendo el último.",
            "Cuando comienzas cada día con un corazón agradecido, sale luz del interior.",
            "Si quieres que tus sueños se hagan realidad, el primer paso es levantarte.",
            "No inicies tu día con las piezas rotas del ayer. Cada mañana que nos levantamos es el primer día del resto de nuestra vida.",
            "Cada día es un nuevo comienzo. Aléjate de lo que podía haber sido y mira a lo que puede ser.",
            "San Agustin: No es más rico, el que más tiene, sino el que menos necesita. ",
            "Platón: Buscando el bien de nuestros semejantes, encontramos el nuestro. ",
            "Platón: La pobreza no viene por la disminución de las riquezas, sino por la multiplicación de los deseos.",
            "Platón: Lo poco que sé, se lo debo a mi ignorancia.",
            "Platón: La mayor declaración de amor es la que no se hace, el hombre que siente mucho, habla poco.",
            "Platón: No dejes crecer la hierba, en el camino de la amistad.",
            "Platón: La música es para el alma, lo que la gimnasia para el cuerpo.",
            "Platón: Los amigos se convierten con frecuencia, en ladrones de nuestro tiempo.",
            "Platón: Lo que no sé, tampoco creo saberlo.",
            "Platón: Cada lágrima enseña a los mortales una verdad.",
            "Platón: La libertad está en ser dueños de la propia vida.",
            "Platón: La obra maestra de la injusticia es parecer justo sin serlo.",
            "Platón: De virtud hay una especie, de maldad, muchas.",
            "Platón: Si bien buscas, encontrarás.",
            "Aristóteles: El ignorante afirma, el sabio duda y reflexiona.",
            "Aristóteles: El sabio no dice todo lo que piensa, pero siempre piensa todo lo que dice.",
            "Aristóteles: Lo que con mucho trabajo se adquiere, más se ama.",
            "Aristóteles: El único Estado estable es aquel en que todos los ciudadanos son iguales ante la ley.",
            "Aristóteles: No hace falta un gobierno perfecto, se necesita uno que sea práctico.",
            "Aristóteles: La verdadera felicidad consiste en hacer el bien.",
            "Aristóteles: El castigo del embustero es no ser creído, aun cuando diga la verdad.",
            "Aristóteles: La historia cuenta lo que sucedió, la poesía lo que debía suceder.",
            "Aristóteles: El miedo es un sufrimiento que produce la espera de un mal.",
            "Aristóteles: Si los ciudadanos practicasen entre sí la amistad, no tendrían necesidad de la justicia.",
            "Aristóteles: Es absolutamente imposible demostrarlo todo.",
            "Aristóteles: Gracias a la memoria se da en los hombres lo que se llama experiencia.",
            "Oscar Wilde: Lo menos frecuente en este mundo es vivir. La mayoría de la gente existe, eso es todo.",
            "Oscar Wilde: Las preguntas no son nunca indiscretas. Las respuestas, a veces sí.",
            "Oscar Wilde: Perdona siempre a tu enemigo. No hay nada que le enfurezca más.",
            "Voltaire: Sólo es inmensamente rico aquel que sabe limitar sus deseos.",
            "Voltaire: Quienes creen que el dinero lo hace todo, terminan haciendo todo por dinero.",
            "",
    };
    /**
     * Quote pool for 21:00 to midnight.
     */
    private String[] frases3 = {"",
            "Sócrates: Comenzar bien no es poco, pero tampoco es mucho.",
            "Sócrates: Yo sólo sé que no sé nada.",
            "Sócrates: El pasado tiene sus códigos y costumbres.",
            "Sócrates: Es peor cometer una injusticia que padecerla.",
            "Sócrates: Reyes o gobernantes no son los que llevan cetro, sino los que saben mandar",
            "Sófocles: La alegría más grande es la inesperada.",
            "Sófocles: La obra humana más bella es la de ser útil al prójimo.",
            "Sófocles: Una palabra es suficiente para hacer o deshacer la fortuna de un hombre.",
            "Gustave Flaubert: La humanidad es como es. No se trata de cambiarla, sino de conocerla.",
            "Gustave Flaubert: Cuidado con la tristeza. Es un vicio.",
            "Descartes: Pienso, luego existo.",
            "Descartes: Daría todo lo que sé, por la mitad de lo que ignoro.",
            "Descartes: No basta tener buen ingenio, lo principal es aplicarlo bien.",
            "Descartes: La razón o el juicio es la única cosa que nos hace hombres y nos distingue de los animales.",
            "Descartes: Es prudente no fiarse por entero de quienes nos han engañado una vez.",
            "Descartes: Dicen que el mono es tan inteligente que no habla para que no lo hagan trabajar.",
            "Descartes: Divide las dificultades que examinas en tantas partes como sea posible para su mejor solución.",
            "Elbert Hubbard: Un amigo es uno que lo sabe todo de ti y a pesar de ello te quiere.",
            "Teresa Calcuta: Ama hasta que te duela. Si te duele es buena señal.",
            "Tagore: Cuando mi voz calle con la muerte, mi corazón te seguirá hablando.",
            "Tristan Bernard: El primer beso no se da con la boca, sino con la mirada.",
            "Proverbio: Si lo que vas a decir no es más bello que el silencio, no lo digas.",
            "Proverbio: La primera vez que me engañes, será culpa tuya; la segunda vez, la culpa será mía.",
            "Proverbio: Quien no comprende una mirada tampoco comprenderá una larga explicación.",
            "Proverbio: Si te caes siete veces, levántate ocho.",
            "Proverbio: Las lágrimas derramadas son amargas, pero más amargas son las que no se derraman.",
            "Proverbio: Si quieres que algo se haga, encárgaselo a una persona ocupada.",
            "Proverbio: Tu mejor maestro es tu último error.",
            "Proverbio: Si no quieres que se sepa, no lo hagas.",
            "Proverbio: Aquel que pregunta es tonto por cinco minutos, pero el que no pregunta permanece tonto siempre.",
            "Proverbio: El que nada duda, nada sabe.",
            "Voltaire: Hay alguien tan inteligente que aprende de la experiencia de los demás.",
            "Confucio: Si ya sabes lo que tienes que hacer y no lo haces entonces estás peor que antes.",
            "Confucio: Cada cosa tiene su belleza, pero no todos pueden verla.",
            "Confucio: Los vicios vienen como pasajeros, nos visitan como huéspedes y se quedan como amos.",
            "Confucio: Donde hay educación no hay distinción de clases.",
            "",
    };

    /**
     * Binds each entry of cdescripcion to a row. An entry is the title HTML, then ;;:;;, then the
     * source tag followed by the date in parentheses. The title may end with the marker
     * verainimagen and an image URL. The matching link lives in cdetalle and is read by the click
     * listeners, not here.
     */
    public class ImageAdapter extends BaseAdapter  {

        public static final int ACTIVITY_CREATE = 10;
        /**
         * day, month and year build today's date string for the hoy label.
         */
        private Context mContext;Integer day, month, year;
        /**
         * Scratch state reused across getView calls. divide holds the split entry, and texto holds
         * the source and date HTML. tipo and icono hold the matched category and drawable name.
         * ancho and alto are the image size in pixels, 800 by 450 unless the screen metrics
         * replace them.
         */
        String[] divide = {""}; String[] divideimagenes = {""}; int count; String fecha = ""; String texto = ""; String tipo = ""; String icono = ""; Integer ancho = 800, alto = 450;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        /**
         * The row count follows whatever array cdescripcion currently points to, so filtering and
         * refreshing only need to reassign it and invalidate the list.
         */
        public int getCount() {
            return count = cdescripcion.length;
        }

        /**
         * Rows are read by position from cdescripcion and cdetalle, so no item object or stable id
         * is provided.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds a row in layers: the title text, then the source and date line, then the source
         * icon, then the optional image. Each layer sits in its own try block. A failure at any
         * level falls back to the generic rsstitu icon, an empty date line and the transparent
         * border.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder viewHolder;
            View rootView = convertView;

            // A new row inflates titularesiconos and caches its four views in a ViewHolder tag. A
            // recycled row reuses the cached views.
            if (rootView == null) {
                rootView = getLayoutInflater().inflate(R.layout.titularesiconos, null);
                viewHolder = new ViewHolder();
                rootView.setTag(viewHolder);

                viewHolder.imgicono = rootView.findViewById(R.id.icono);
                viewHolder.imgtitular = rootView.findViewById(R.id.imgtitular);
                viewHolder.txtdescripcion = rootView.findViewById(R.id.descripcion);
                viewHolder.txtfecha = rootView.findViewById(R.id.fecha);
            } else {
                viewHolder = (ViewHolder)rootView.getTag();
            }

            // tv1 is an activity field, so after this line it refers to this row's title view.
            ImageView imgtitular = viewHolder.imgtitular; ImageView imgicono = viewHolder.imgicono; tv1 = viewHolder.txtdescripcion; TextView txtfecha = viewHolder.txtfecha;

            try {
                // Entry fields are separated by ;;:;;. urlimagen and escribetitulo are reset so
                // that a row without an image does not inherit the previous row's URL.
                texto = ""; divide = cdescripcion[position].split(";;:;;"); urlimagen = ""; escribetitulo = "";

                // Views are recycled, so the icon's size (the layout's 32dp) and margins are reset
                // on every bind instead of inheriting another row's.
                imgicono.getLayoutParams().height = Math.round(32 * getResources().getDisplayMetrics().density); imgicono.getLayoutParams().width = imgicono.getLayoutParams().height; ((ViewGroup.MarginLayoutParams) imgicono.getLayoutParams()).setMargins(0,0,0,0);

                // El título puede llevar la url de su imagen tras la marca "verainimagen"
                if (divide[0].contains("verainimagen")) {
                    // Example: the title "<font color=#111111>Text verainimagenURL</font> " splits
                    // into the title part, which gets its closing tag back, and the URL part, from
                    // which the closing tag is removed.
                    divideimagenes = divide[0].split("verainimagen"); escribetitulo = divideimagenes[0] + "</font>"; urlimagen = divideimagenes[1].replace("</font>", "");
                }
                else { escribetitulo = divide[0]; }

                // Light style: the normal border, and the title exactly as stored.
                if (tipomodo.equals("0")) { rootView.findViewById(R.id.relativetitu).setBackgroundResource(R.drawable.bordes); tv1.setText(Html.fromHtml(escribetitulo)); }

                else {
                    // Dark style: the black border and a light title colour. The swap matches only
                    // the exact color=#111111 attribute that cargaxml writes around titles.
                    rootView.findViewById(R.id.relativetitu).setBackgroundResource(R.drawable.bordesnegro); tv1.setText(Html.fromHtml(escribetitulo.replaceAll("color=#111111", "color=#dddddd")));
                    divide[1].replaceAll("#1B4F72", "#dddddd"); divide[1].replaceAll("#C0392B", "#dddddd"); divide[1].replaceAll("#F08080", "#dddddd");
                    divide[1].replaceAll("#34495E", "#dddddd"); divide[1].replaceAll("#7D3C98", "#dddddd"); divide[1].replaceAll("#0B5345", "#dddddd");
                }

                // The font size is inicial plus two units per step. For example, letras 2 gives 22
                // and letras -3 gives 12. With letras 0 neither branch runs, and the layout's own
                // size applies.
                if (letras > 0) { tv1.setTextSize(inicial + letras * 2); }
                if (letras < 0) { tv1.setTextSize(inicial - StrictMath.abs(letras) * 2); }

                try {
                    // In the light style, an entry without a second field throws here, and the
                    // middle catch produces the fallback row.
                    texto = divide[1];

                    // In the dark style, the six source-tag colours that cargaxml writes are all
                    // replaced with #cccccc so they stay readable on black.
                    if (tipomodo.equals("1")) {  texto = texto.replaceAll("#1B4F72", "#cccccc"); texto = texto.replaceAll("#C0392B", "#cccccc"); texto = texto.replaceAll("#F08080", "#cccccc");
                        texto = texto.replaceAll("#34495E", "#cccccc"); texto = texto.replaceAll("#7D3C98", "#cccccc"); texto = texto.replaceAll("#0B5345", "#cccccc"); }

                    // Builds today's date from c as yyyy/MM/dd, the same pattern as the dates
                    // written by cargaxml, so that matching dates can be swapped for a word.
                    year = c.get(Calendar.YEAR); month = c.get(Calendar.MONTH); month = month + 1; day = c.get(Calendar.DAY_OF_MONTH);
                    fecha = String.format("%04d", year) + "/" + String.format("%02d", month) + "/" + String.format("%02d", day);
                    // replaceAll treats the date as a regular expression, in which digits and
                    // slashes match literally. Example: a row dated today shows "hoy 10:30:00" and
                    // one dated yesterday shows "ayer 10:30:00", while any older date stays
                    // numeric.
                    texto = texto.replaceAll(fecha,"hoy");
                    fecha = getYesterdayDate();
                    texto = texto.replaceAll(fecha, "ayer");
                    // Five characters or fewer means there is no real source line. The placeholder
                    // rows have a single space there, and the search's no-match row has " ;;;;",
                    // so these rows get no date text and a transparent border.
                    if (texto.length() <= 5) { txtfecha.setText(""); rootView.findViewById(R.id.relativetitu).setBackgroundResource(R.drawable.bordestrans); }
                    else { txtfecha.setText(Html.fromHtml(texto)); }

                    // tipo and icono are cleared so that a row with no match gets the generic
                    // icon.
                    tipo = ""; icono = "";

                    try {
                        // Each check searches the source line for a source name. The line starts
                        // with <font, so a name is never at index 0, and > 0 works as a contains
                        // test. The checks run in order and a later match overwrites an earlier
                        // one, so a longer name checked after a shorter name it contains wins for
                        // its own rows.
                        if (texto.indexOf("20minutos") > 0) { tipo = "menunacionalsnew"; icono = "minutos"; } if (texto.indexOf("Abc") > 0) { tipo = "menunacionalsnew"; icono = "abc"; } if (texto.indexOf("Efe") > 0) { tipo = "menunacionalsnew"; icono = "efenew"; }
                        if (texto.indexOf("ElEspanol") > 0) { tipo = "menunacionalsnew"; icono = "elespanol"; } if (texto.indexOf("Elmundo") > 0) { tipo = "menunacionalsnew"; icono = "elmundo"; }
                        if (texto.indexOf("Elpais") > 0) { tipo = "menunacionalsnew"; icono = "elpais"; } if (texto.indexOf("ElPeriodico") > 0) { tipo = "menulocalsnew"; icono = "elperiodico"; }
                        if (texto.indexOf("ElIndependiente") > 0) { tipo = "menunacionalsnew"; icono = "elindependiente"; } if (texto.indexOf("Estrelladigital") > 0) { tipo = "menunacionalsnew"; icono = "estrelladigital"; }
                        if (texto.indexOf("Euronews") > 0) { tipo = "menunacionalsnew"; icono = "euronewsnew"; } if (texto.indexOf("Europapress") > 0) { tipo = "menunacionalsnew"; icono = "europapress"; }
                        if (texto.indexOf("Huffingtonpost") > 0) { tipo = "menunacionalsnew"; icono = "huffingtonpost"; } if (texto.indexOf("Infolibre") > 0) { tipo = "menunacionalsnew"; icono = "infolibrenew"; }
                        if (texto.indexOf("LaRazon") > 0) { tipo = "menunacionalsnew"; icono = "larazon"; } if (texto.indexOf("LaVanguardia") > 0) { tipo = "menunacionalsnew"; icono = "lavanguardia"; }
                        if (texto.indexOf("Libertaddigital") > 0) { tipo = "menunacionalsnew"; icono = "libertaddigital"; } if (texto.indexOf("Meneame") > 0) { tipo = "menunacionalsnew"; icono = "meneame"; }
                        if (texto.indexOf("Nius") > 0) { tipo = "menunacionalsnew"; icono = "nius"; } if (texto.indexOf("OKdiario") > 0) { tipo = "menunacionalsnew"; icono = "okdiario"; }
                        if (texto.indexOf("Periodista digital") > 0) { tipo = "menunacionalsnew"; icono = "periodistadigital"; } if (texto.indexOf("PeriodistaDigital") > 0) { tipo = "menunacionalsnew"; icono = "periodistadigital"; }
                        if (texto.indexOf("VozPopuli") > 0) { tipo = "menunacionalsnew"; icono = "vozpopuli"; }
                        if (texto.indexOf("As") > 0) { tipo = "menudeportessnew"; icono = "as"; }
                        if (texto.indexOf("Car and driver f1") > 0) { tipo = "menudeportessnew"; icono = "caranddriverf1"; } if (texto.indexOf("CarAndDriverF1") > 0) { tipo = "menudeportessnew"; icono = "caranddriverf1"; }
                        if (texto.indexOf("La Formula1") > 0) { tipo = "menudeportessnew"; icono = "laf1"; } if (texto.indexOf("SoyMotor") > 0) { tipo = "menudeportessnew"; icono = "laf1"; }
                        if (texto.indexOf("Marca") > 0) { tipo = "menudeportessnew"; icono = "marca"; } if (texto.indexOf("Sport") > 0) { tipo = "menudeportessnew"; icono = "sport"; } if (texto.indexOf("Sportyou") > 0) { tipo = "menudeportessnew"; icono = "sportyou"; }
                        if (texto.indexOf("Cuore") > 0) { tipo = "menucorazonsnew"; icono = "revistacuore"; } if (texto.indexOf("Diezminutos") > 0) { tipo = "menucorazonsnew"; icono = "diezminutos"; }
                        if (texto.indexOf("Hola") > 0) { tipo = "menucorazonsnew"; icono = "hola"; } if (texto.indexOf("Love") > 0) { tipo = "menucorazonsnew"; icono = "love"; }
                        if (texto.indexOf("Espinof") > 0) { tipo = "menuociosnew"; icono = "blogdecine"; } if (texto.indexOf("Fotogramas") > 0) { tipo = "menuociosnew"; icono = "fotogramas"; }
                        if (texto.indexOf("Adslzone") > 0) { tipo = "menutecnologiasnew"; icono = "adslzone"; } if (texto.indexOf("Andro4all") > 0) { tipo = "menutecnologiasnew"; icono = "andronew"; }
                        if (texto.indexOf("Androidsis") > 0) { tipo = "menutecnologiasnew"; icono = "androidsis"; } if (texto.indexOf("Elandroidelibre") > 0) { tipo = "menutecnologiasnew"; icono = "elandroidelibre"; }
                        if (texto.indexOf("Gizmodo") > 0) { tipo = "menutecnologiasnew"; icono = "gizmodo"; } if (texto.indexOf("ElBlogDeEnriqueDans") > 0) { tipo = "menutecnologiasnew"; icono = "enriquenew"; }
                        if (texto.indexOf("Muyinteresante") > 0) { tipo = "menutecnologiasnew"; icono = "muyinteresante"; } if (texto.indexOf("Pcworld") > 0) { tipo = "menutecnologiasnew"; icono = "pcworld"; }
                        if (texto.indexOf("Quo") > 0) { tipo = "menutecnologiasnew"; icono = "quo"; } if (texto.indexOf("Wwhatsnew") > 0) { tipo = "menutecnologiasnew"; icono = "wwwhatsnew"; } if (texto.indexOf("Tendencias21") > 0) { tipo = "menutecnologiasnew"; icono = "tendencias21"; } if (texto.indexOf("Xataka") > 0) { tipo = "menutecnologiasnew"; icono = "xataka"; }
                        if (texto.indexOf("Cincodias") > 0) { tipo = "menueconomiasnew"; icono = "cincodias"; } if (texto.indexOf("Eleconomista") > 0) { tipo = "menueconomiasnew"; icono = "eleconomista"; }
                        if (texto.indexOf("Expansion") > 0) { tipo = "menueconomiasnew"; icono = "expansion"; }
                        if (texto.indexOf("Correofarmaceutico") > 0) { tipo = "menubodassnew"; icono = "correofarmaceutico"; } if (texto.indexOf("Diariomedico") > 0) { tipo = "menubodassnew"; icono = "diariomedico"; }
                        if (texto.indexOf("Ara") > 0) { tipo = "menulocalsnew"; icono = "aranew"; } if (texto.indexOf("Badajoz") > 0) { tipo = "menulocalsnew"; icono = "lacronicabadajoznew";}
                        if (texto.indexOf("Berria") > 0) { tipo = "menulocalsnew"; icono = "berrianew";} if (texto.indexOf("Canarias 24horas") > 0) { tipo = "menulocalsnew"; icono = "canarias24horas"; } if (texto.indexOf("Canarias7") > 0) { tipo = "menulocalsnew"; icono = "canarias7"; }
                        if (texto.indexOf("Catalunyapress") > 0) { tipo = "menulocalsnew"; icono = "catalunyapressnew"; } if (texto.indexOf("Cordoba") > 0) { tipo = "menulocalsnew"; icono = "diariocordoba"; }
                        if (texto.indexOf("Diariandorra") > 0) { tipo = "menulocalsnew"; icono = "diariandorranew"; } if (texto.indexOf("Diarideterrassa") > 0) { tipo = "menulocalsnew"; icono = "diarideterrassanew"; }
                        if (texto.indexOf("Diario córdoba") > 0) { tipo = "menulocalsnew"; icono = "diariocordoba"; } if (texto.indexOf("Diario de ávila") > 0) { tipo = "menulocalsnew"; icono = "diariodeavila"; }
                        if (texto.indexOf("Diario de avila") > 0) { tipo = "menulocalsnew"; icono = "diariodeavila"; } if (texto.indexOf("Diario de boadilla") > 0) { tipo = "menulocalsnew"; icono = "diariodeboadillanew"; }
                        if (texto.indexOf("Diario de burgos") > 0) { tipo = "menulocalsnew"; icono = "diariodeburgos"; } if (texto.indexOf("Diario de cadiz") > 0) { tipo = "menulocalsnew"; icono = "diariobahiadecadiz"; }
                        if (texto.indexOf("Diario de navarra") > 0) { tipo = "menulocalsnew"; icono = "diariodenavarra"; } if (texto.indexOf("Diario de pozuelo") > 0) { tipo = "menulocalsnew"; icono = "diariodepozuelonew"; }
                        if (texto.indexOf("Diario de sevilla") > 0) { tipo = "menulocalsnew"; icono = "diariodesevilla"; } if (texto.indexOf("Diario de teruel") > 0) { tipo = "menulocalsnew"; icono = "diariodeteruel"; }
                        if (texto.indexOf("Diario información") > 0) { tipo = "menulocalsnew"; icono = "diarioinformacion"; } if (texto.indexOf("Diario informacion") > 0) { tipo = "menulocalsnew"; icono = "diarioinformacion"; }
                        if (texto.indexOf("Diario palentino") > 0) { tipo = "menulocalsnew"; icono = "diariopalentino"; } if (texto.indexOf("Diario vasco") > 0) { tipo = "menulocalsnew"; icono = "diariovasco"; }
                        if (texto.indexOf("El adelantado") > 0) { tipo = "menulocalsnew"; icono = "eladelantado"; } if (texto.indexOf("El comercio digital") > 0) { tipo = "menulocalsnew"; icono = "elcomerciodigital"; }
                        if (texto.indexOf("Eldiadevalladolid") > 0) { tipo = "menulocalsnew"; icono = "diariodevalladolid"; } if (texto.indexOf("El diario montanes") > 0) { tipo = "menulocalsnew"; icono = "eldiariomontanes"; }
                        if (texto.indexOf("Elidealgallego") > 0) { tipo = "menulocalsnew"; icono = "elidealgallegonew"; } if (texto.indexOf("El periodico") > 0) { tipo = "menulocalsnew"; icono = "elperiodico"; }
                        if (texto.indexOf("El periodico de aragon") > 0) { tipo = "menulocalsnew"; icono = "elperiodicodearagon"; } if (texto.indexOf("El periodico extremadura") > 0) { tipo = "menulocalsnew"; icono = "elperiodicoextremadura"; }
                        if (texto.indexOf("El periodico mediterraneo") > 0) { tipo = "menulocalsnew"; icono = "elperiodicomediterraneo"; } if (texto.indexOf("Elprogreso") > 0) { tipo = "menulocalsnew"; icono = "elprogresonew"; }
                        if (texto.indexOf("Europa sur") > 0) { tipo = "menulocalsnew"; icono = "europasur"; } if (texto.indexOf("Faro de vigo") > 0) { tipo = "menulocalsnew"; icono = "farodevigo"; }
                        if (texto.indexOf("Gara") > 0) { tipo = "menulocalsnew"; icono = "naiznew"; } if (texto.indexOf("Granadahoy") > 0) { tipo = "menulocalsnew"; icono = "granadahoynew"; }
                        if (texto.indexOf("Heraldo") > 0) { tipo = "menulocalsnew"; icono = "heraldo"; } if (texto.indexOf("Huelva informacion") > 0) { tipo = "menulocalsnew"; icono = "huelvainformacion"; }
                        if (texto.indexOf("Ideal") > 0) { tipo = "menulocalsnew"; icono = "ideal"; } if (texto.indexOf("Laopinion") > 0) { tipo = "menulocalsnew"; icono = "laopiniondemalaga"; }
                        if (texto.indexOf("Laopinioncoruna") > 0) { tipo = "menulocalsnew"; icono = "laopinioncorunanew"; } if (texto.indexOf("Laprovincia") > 0) { tipo = "menulocalsnew"; icono = "laprovincianew"; }
                        if (texto.indexOf("Lavozdelanzarote") > 0) { tipo = "menulocalsnew"; icono = "lavozdelanzarote"; } if (texto.indexOf("Lavozdelapalma") > 0) { tipo = "menulocalsnew"; icono = "lavozdelapalmanew"; }
                        if (texto.indexOf("Malagahoy") > 0) { tipo = "menulocalsnew"; icono = "malagahoynew"; } if (texto.indexOf("Las provincias") > 0) { tipo = "menulocalsnew"; icono = "lasprovincias"; }
                        if (texto.indexOf("Laveupv") > 0) { tipo = "menulocalsnew"; icono = "laveupvnew"; } if (texto.indexOf("Levante-emv") > 0) { tipo = "menulocalsnew"; icono = "levanteemv"; }
                        if (texto.indexOf("Hoy") > 0) { tipo = "menulocalsnew"; icono = "hoy"; }


                        if (texto.indexOf("ElPlural") > 0) { tipo = "menunacionalsnew"; icono = "elplural"; } if (texto.indexOf("Publico") > 0) { tipo = "menunacionalsnew"; icono = "publico"; } if (texto.indexOf("ElDiario") > 0) { tipo = "menunacionalsnew"; icono = "eldiario"; }
                        if (texto.indexOf("EsDiario") > 0) { tipo = "menunacionalsnew"; icono = "esdiario"; } if (texto.indexOf("DiarioFarma") > 0) { tipo = "menunacionalsnew"; icono = "diariofarma"; }
                        if (texto.indexOf("Ecoteuve") > 0) { tipo = "menunacionalsnew"; icono = "ecoteuve"; }
                        if (texto.indexOf("ElConfidencial") > 0) { tipo = "menunacionalsnew"; icono = "elconfidencial"; } if (texto.indexOf("ElImparcial") > 0) { tipo = "menunacionalsnew"; icono = "elimparcial"; }

                        // A match loads the drawable named by icono, looked up by name at run
                        // time. With no match, the generic rsstitu drawable is used.
                        if (tipo != "" && icono != "") { imgicono.setImageResource(getResources().getIdentifier(icono , "drawable" , getPackageName())); }
                        else { imgicono.setImageResource(getResources().getIdentifier("rsstitu" , "drawable" , getPackageName())); }

                        // The dark style hides the source icon by shrinking it to zero size. The
                        // reset at the top of getView restores the size on the next bind.
                        if (tipomodo.equals("1")) { imgicono.getLayoutParams().height = 0; imgicono.getLayoutParams().width = 0; ((ViewGroup.MarginLayoutParams) imgicono.getLayoutParams()).setMargins(0,0,0,0); }

                        // The image preference is read again on every bind, and an unset value
                        // counts as "S", so rows follow the stored setting.
                        settingsimagenes = getSharedPreferences("Appimagenes", MODE_PRIVATE);muestraimagen = settingsimagenes.getString("imagenes","").toString();
                        if (muestraimagen.equals("")) {muestraimagen = "S";}

                        // Images load only for URLs that contain http while images are enabled.
                        // Every other row collapses the image view to zero so it takes no space.
                        if (urlimagen.contains("http") && muestraimagen.equals("S")) {

                            // Video links are not loaded as images, and the view collapses
                            // instead.
                            if (urlimagen.contains(".mp4") || urlimagen.contains(".MP4") || urlimagen.contains("/video/")) { imgtitular.getLayoutParams().height = 0; imgtitular.getLayoutParams().width = 0; }
                            else {

                                try {
                                    if (urlimagen.contains("www.vozpopuli.com")) { urlimagen = urlimagen.replace("http://","https://"); } if (urlimagen.contains("www.ara.cat")) { urlimagen = urlimagen.replace("http://","https://"); } if (urlimagen.contains("www.diariodecadiz.es")) { urlimagen = urlimagen.replace("http://","https://"); }
                                    if (urlimagen.contains("www.diariodesevilla.es")) { urlimagen = urlimagen.replace("http://","https://"); } if (urlimagen.contains("www.diariodeteruel.es")) { urlimagen = urlimagen.replace("http://","https://"); } if (urlimagen.contains("www.europasur.es")) { urlimagen = urlimagen.replace("http://","https://"); }
                                    if (urlimagen.contains("www.granadahoy.com")) { urlimagen = urlimagen.replace("http://","https://"); } if (urlimagen.contains("www.huelvainformacion.es")) { urlimagen = urlimagen.replace("http://","https://"); } if (urlimagen.contains("www.malagahoy.es")) { urlimagen = urlimagen.replace("http://","https://"); }
                                    if (urlimagen.contains("www.publico.es/")) { urlimagen = urlimagen.replace("http://","https://"); } if (urlimagen.contains("www.periodistadigital.com")) { urlimagen = urlimagen.replace("http://","https://"); }

                                    // The image takes the full screen width and a third of the
                                    // screen height. Example: a 1080 by 2340 pixel screen gives
                                    // 1080 by 780. If reading the metrics throws, 800 by 450 is
                                    // used.
                                    try { DisplayMetrics dm = new DisplayMetrics(); getWindowManager().getDefaultDisplay().getMetrics(dm); alto = dm.heightPixels/3; ancho = dm.widthPixels; }
                                    catch (Exception e) {ancho = 800; alto = 450;}
                                    // The size is set before loading, so the row already has its
                                    // final height while the image is fetched. A recycled row may
                                    // have been collapsed to zero by an earlier bind.
                                    imgtitular.getLayoutParams().width = ancho; imgtitular.getLayoutParams().height = alto;

                                    // Picasso scales and crops the image to exactly ancho by alto
                                    // and loads it asynchronously. onSuccess keeps that size, and
                                    // onError collapses the view, so a failed image leaves no
                                    // blank area.
                                    picasso.load(urlimagen).resize(ancho, alto).centerCrop().into(imgtitular, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            imgtitular.getLayoutParams().width = ancho; imgtitular.getLayoutParams().height = alto;
                                        }
                                        @Override
                                        public void onError() {imgtitular.getLayoutParams().height = 0; imgtitular.getLayoutParams().width = 0;}
                                    });
                                } catch (Exception e) {}
                            }
                        }
                        else {  imgtitular.getLayoutParams().height = 0; imgtitular.getLayoutParams().width = 0; }
                    }
                    catch (Exception e) {  imgicono.setImageResource(getResources().getIdentifier("rsstitu" , "drawable" , getPackageName()));
                        // Fallback when the icon or image step fails: the generic icon, no date
                        // line and a transparent border.
                        txtfecha.setText(""); rootView.findViewById(R.id.relativetitu).setBackgroundResource(R.drawable.bordestrans);
                    }
                }
                catch (Exception e) {  imgicono.setImageResource(getResources().getIdentifier("rsstitu" , "drawable" , getPackageName()));
                    // Fallback when the entry has no second field. Example: the initial array {""}
                    // splits into a single element, so reading divide[1] throws in the light
                    // style, and the row shows only the generic icon.
                    txtfecha.setText(""); rootView.findViewById(R.id.relativetitu).setBackgroundResource(R.drawable.bordestrans);
                } }
            catch (Exception e) {  imgicono.setImageResource(getResources().getIdentifier("rsstitu" , "drawable" , getPackageName()));
                // The outermost fallback, for failures in splitting, in the icon layout or in the
                // title step, including a missing second field in the dark style.
                txtfecha.setText(""); rootView.findViewById(R.id.relativetitu).setBackgroundResource(R.drawable.bordestrans);
            }
            // The row is returned in every case, with whatever parts were bound before a failure.
            return rootView;
        }
    }

    /**
     * Holds the four views of a row so that recycled rows skip findViewById. It is static and
     * holds only view references.
     */
    static class ViewHolder {
        public ImageView imgicono;public ImageView imgtitular; public TextView txtdescripcion, txtfecha;
    }

    /**
     * Sets up the screen, reads all settings, decides between the saved list and a refresh, then
     * starts the ads. The adapter, the listeners and the stored settings are in place before any
     * ProgressTask starts, because doInBackground reads tipoorden and onPostExecute updates the
     * adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titulares);Toolbar toolbar = findViewById(R.id.toolbar);

        // A Picasso instance with its own memory cache. Keeping the cache reference lets a refresh
        // clear it. If building throws, picasso stays null.
        try { picassoLruCache = new LruCache(this); Picasso.Builder builder = new Picasso.Builder(this);
            builder.memoryCache(picassoLruCache); picasso = builder.build();
        } catch (Exception exception) { }

        setSupportActionBar(toolbar);toolbar.setNavigationIcon(R.drawable.backk);
        // The toolbar's back arrow behaves like the back key. It shows an interstitial if one is
        // loaded and otherwise opens Opciones with CLEAR_TOP. After an ad, the ad callback does
        // the navigation.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( mInterstitialAd !=null ) { mInterstitialAd.show(titulares.this); }
                else { Intent intent = new Intent(); intent.setClass(titulares.this, Opciones.class); intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(intent); }
            }
        });

        // The toolbar and the detalleinfo header start in the default blue. The inicio value in
        // FondoInfo is a ';'-separated string whose first field names the theme. Values of five
        // characters or fewer are ignored.
        LinearLayout texcab = findViewById(R.id.detalleinfo); toolbar.setBackgroundColor(Color.rgb(21,67,96));
        SharedPreferences fondoinfo = getSharedPreferences("FondoInfo", MODE_PRIVATE); fondo = fondoinfo.getString("inicio","").toString();
        // Theme names map to fixed RGB colours. Cielo and Oscuro share one dark colour on the
        // toolbar and use background drawables on the header. An unknown name leaves the defaults.
        if (fondo.length() > 5) {
            fondos = fondo.split(";");
            if (fondos[0].equals("Azul")) { toolbar.setBackgroundColor(Color.rgb(21,67,96));}
            if (fondos[0].equals("Rojo")) {  toolbar.setBackgroundColor(Color.rgb(100,30,22)); }
            if (fondos[0].equals("Morado")) {  toolbar.setBackgroundColor(Color.rgb(74,35,90)); }
            if (fondos[0].equals("Verde")) {  toolbar.setBackgroundColor(Color.rgb(24,106,59)); }
            if (fondos[0].equals("Rosa")) {  toolbar.setBackgroundColor(Color.rgb(222,49,99)); }
            if (fondos[0].equals("Cielo")) {  toolbar.setBackgroundColor(Color.rgb(23,32,42)); }
            if (fondos[0].equals("Oscuro")) {  toolbar.setBackgroundColor(Color.rgb(23,32,42)); }
            if (fondos[0].equals("Azul")) { texcab.setBackgroundColor(Color.rgb(21,67,96));}
            if (fondos[0].equals("Rojo")) {  texcab.setBackgroundColor(Color.rgb(100,30,22)); }
            if (fondos[0].equals("Morado")) {  texcab.setBackgroundColor(Color.rgb(74,35,90)); }
            if (fondos[0].equals("Verde")) {  texcab.setBackgroundColor(Color.rgb(24,106,59)); }
            if (fondos[0].equals("Rosa")) {  texcab.setBackgroundColor(Color.rgb(222,49,99)); }
            if (fondos[0].equals("Cielo")) {  texcab.setBackgroundResource(R.drawable.fondocielo); }
            if (fondos[0].equals("Oscuro")) { texcab.setBackgroundResource(R.drawable.fondowindow); }
        }

        // The cabecera layout gets the same theme colours.
        LinearLayout rltitu = findViewById(R.id.cabecera);
        if (fondo.length() > 5) { fondos = fondo.split(";");
            if (fondos[0].equals("Azul")) { rltitu.setBackgroundColor(Color.rgb(21,67,96));}
            if (fondos[0].equals("Rojo")) {  rltitu.setBackgroundColor(Color.rgb(100,30,22)); }
            if (fondos[0].equals("Morado")) {  rltitu.setBackgroundColor(Color.rgb(74,35,90)); }
            if (fondos[0].equals("Verde")) {  rltitu.setBackgroundColor(Color.rgb(24,106,59)); }
            if (fondos[0].equals("Rosa")) {  rltitu.setBackgroundColor(Color.rgb(222,49,99)); }
            // For the two drawable themes, if setting the resource throws, the shared dark colour
            // is used instead.
            try {
                if (fondos[0].equals("Cielo")) {  rltitu.setBackgroundResource(R.drawable.fondocielo); }
                if (fondos[0].equals("Oscuro")) { rltitu.setBackgroundResource(R.drawable.fondowindow); }
            } catch (Exception exception) {
                if (fondos[0].equals("Cielo")) {  rltitu.setBackgroundColor(Color.rgb(23,32,42)); }
                if (fondos[0].equals("Oscuro")) { rltitu.setBackgroundColor(Color.rgb(23,32,42)); }
            }
        }

        // The browser preference is "1", the in-app Navegador, when unset.
        SharedPreferences preferencias = getSharedPreferences("UsarNavegadorInfo", MODE_PRIVATE); navega = preferencias.getString("usanavegador","").toString();if ( navega.equals("") ) {navega = "1";}
        // The font step from AppletraT is 0 when unset. A stored value is the signed step count
        // written by letra().
        settingsletra = getSharedPreferences("AppletraT", MODE_PRIVATE); tamano = settingsletra.getString("tamano","").toString();if ( tamano.equals("") ) {letras = 0;}else{letras=Integer.parseInt(tamano);}
        // The style from Appmodo is "0", the light style, when unset.
        settingsmodo = getSharedPreferences("Appmodo", MODE_PRIVATE); tipomodo = settingsmodo.getString("modo","").toString();if ( tipomodo.equals("") ) {tipomodo = "0";}
        // Images count as shown ("S") when the preference is unset.
        settingsimagenes = getSharedPreferences("Appimagenes", MODE_PRIVATE);muestraimagen = settingsimagenes.getString("imagenes","").toString();if (muestraimagen.equals("")) {muestraimagen = "S";}

        // The adapter is attached before any data is present, so it shows the one blank initial
        // entry until cdescripcion is filled.
        grid_main = findViewById(R.id.listatitulares);
        adapter = new ImageAdapter(this);
        grid_main.setAdapter(adapter);

        // A tap stores the row position in ListaPosicionInicial before opening the link, so the
        // list can scroll back to it when this activity is created again. clear() first drops any
        // other key in that file. The link is read from cdetalle at the same index, so it matches
        // the filtered list while a search is active.
        grid_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view,int position, long id) {
                userDetailsLista = getSharedPreferences("ListaPosicionInicial", MODE_PRIVATE);
                editlista = userDetailsLista.edit();
                editlista.clear();
                editlista.putString("posicion", Integer.toString(position));
                editlista.commit();
                cargapagina(cdetalle[position]);
            }
        });

        // A long press shares the row's link and returns true, so the tap listener does not also
        // fire.
        grid_main.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                comparte(cdetalle[position]);
                return true;
            }
        });

        // The saved position is restored once. It is read, applied in a post() so that the list
        // has been laid out before it scrolls, then blanked so the next creation starts at the top
        // unless another row is tapped.
        posiciona = 0;
        userDetailsLista = getSharedPreferences("ListaPosicionInicial", MODE_PRIVATE);
        posicionguardada = userDetailsLista.getString("posicion","").toString();
        if ( posicionguardada.equals("") ) { posiciona = 0; }
        else { posiciona = Integer.parseInt(posicionguardada); }

        // Example: a stored position of 14 puts row 14 at the very top of the list.
        if (posiciona > 0) { grid_main.post(new Runnable() { @Override public void run() { grid_main.setSelectionFromTop(posiciona, 0);}}); }

        // Blanking the position right after reading it makes the restore happen only once.
        try { userDetailsLista = getSharedPreferences("ListaPosicionInicial", MODE_PRIVATE);
            editlista = userDetailsLista.edit();editlista.clear(); editlista.putString("posicion", "");editlista.commit();
        }
        catch (Exception e) {}

        // The current time in milliseconds, compared below with the save time of the shown list.
        Date date = Calendar.getInstance().getTime(); long horaactual = date.getTime();

        // A stored feed list shorter than 20 characters, for example an empty one on first run, is
        // replaced with a default list, which is saved and used. Each entry is id;name;url;icon,
        // and entries are separated by ;;;;;.
        preferencias = getSharedPreferences("FuentesTitularesInfo", MODE_PRIVATE);
        fuentestitulares = preferencias.getString("fuentestitulares","").toString();if ( fuentestitulares.length() < 20 ) {
            fuentestitulares="1001;20minutos;https://www.20minutos.es/rss/;minutos;;;;;1002;Abc;https://www.abc.es/rss/feeds/abc_ultima.xml;abc;;;;;1003;BusinessInsider;https://www.businessinsider.es/rss;businessinsider;;;;;1015;ElDiario;https://www.eldiario.es/rss/;eldiario;;;;;1006;ElEspanol;https://www.elespanol.com/rss/;elespanol;;;;;1004;Elmundo;http://elmundo.feedsportal.com/elmundo/rss/portada.xml;elmundo;;;;;1007;ElIndependiente;https://www.elindependiente.com/feed/;elindependiente;;;;;1005;Elpais;http://ep00.epimg.net/rss/elpais/portada.xml;elpais;;;;;1012;ElPeriodico;http://www.elperiodico.com/es/rss/rss_portada.xml;elperiodico;;;;;1030;EsDiario;https://www.esdiario.com/rss/articulos.xml;esdiario;;;;;1006;Estrelladigital;http://www.estrelladigital.es/rss/last;estrelladigital;;;;;1009;LaVanguardia;http://feeds.feedburner.com/lavanguardia/home;lavanguardia;;;;;1010;Libertaddigital;http://feeds2.feedburner.com/libertaddigital/portada;libertaddigital;;;;;1020;Meneame;http://meneame.feedsportal.com/rss;meneame;;;;;1035;Nius;https://www.niusdiario.es/rss.xml;nius;;;;;1021;OKdiario;https://okdiario.com/feed;okdiario;;;;;1011;PeriodistaDigital;http://feeds.periodistadigital.com/PDPortada;periodistadigital;;;;;1060;VozPopuli;https://www.vozpopuli.com/rss/;vozpopuli;;;;;2005;Marca;http://marca.feedsportal.com/rss/portada.xml;marca;;;;;2007;Sport;http://www.sport.es/es/rss/last_news/rss.xml;sport;;;;;3002;Diezminutos;http://www.diezminutos.es/rss/feed/site;diezminutos;;;;;3004;Hola;http://www.hola.com/rss.xml;hola;;;;;3007;CineMasComics;https://www.cinemascomics.com/feed/;cinemascomics;;;;;3005;Fotogramas;https://www.fotogramas.es/rss/all.xml/;fotogramas;;;;;3006;Espinof;http://feeds.weblogssl.com/espinof;vayatele;;;;;4100;Gizmodo;https://es.gizmodo.com/rss;gizmodo;;;;;4002;Elandroidelibre;http://feeds.feedburner.com/elandroidelibre;elandroidelibre;;;;;4011;Wwhatsnew;http://feeds2.feedburner.com/Wwwhatsnew;wwwhatsnew;;;;;4013;Xataka;http://feeds.weblogssl.com/xataka2;xataka;;;;;";
            edit2 = preferencias.edit();
            edit2.clear();
            edit2.putString("fuentestitulares", fuentestitulares);
            edit2.commit(); }

        // The last shown list and its save time. The descripciones and detalles values here are
        // ;;;;-separated records in display form, with the links in the same order.
        userDetails3 = getSharedPreferences("DetalleTitularesMostrados", MODE_PRIVATE);
        descripcionesmostradas = userDetails3.getString("descripciones","").toString();
        detallesmostradas = userDetails3.getString("detalles","").toString();  horamostradas = userDetails3.getString("hora","").toString();

        // The age of the shown list in whole minutes. Example: a list saved 50 minutes ago gives
        // 50, which is past the 45-minute limit and forces a refresh. A missing or unparsable time
        // counts as now, which gives 0.
        long horacarga, minutopasado; try { horacarga = Long.parseLong(horamostradas); } catch (Exception e){ horacarga = date.getTime(); } minutopasado = (horaactual-horacarga)/60000;

        // The previous flag is read first, then "SI" is written, so every later creation takes the
        // age-checked branch.
        userDetailsCarga = getSharedPreferences("CargaTitulares", MODE_PRIVATE); buscatitulares = userDetailsCarga.getString("carga","").toString();
        editcarga = userDetailsCarga.edit(); editcarga.clear(); editcarga.putString("carga", "SI");editcarga.commit();

        // With no stored order, order F is saved and the shown list is discarded, so the first run
        // always fetches. Example: a fresh install has no order, which empties
        // descripcionesmostradas and leads to the refresh branch below.
        preferencias = getSharedPreferences("TipoOrden", MODE_PRIVATE); tipoorden = preferencias.getString("orden","").toString();
        if ( tipoorden.equals("")) {
            descripcionesmostradas = "";
            userDetails4 = getSharedPreferences("TipoOrden", MODE_PRIVATE);
            edit4 = userDetails4.edit();
            edit4.clear();
            edit4.putString("orden", "F");
            edit4.commit();
            tipoorden = "F";
        }

        // buscatitulares holds the value read just before the "SI" flag was written above. It is
        // "SI" on every start except the first one that finds no CargaTitulares entry. In that
        // first case the saved list is reused at any age, and only the age check is skipped.
        // Whenever a refresh starts, the saved list is put on screen first so the rows are not
        // empty while the task runs.
        if (buscatitulares.equals("SI")) {

            // Reuse needs all three conditions: the list is at most 45 minutes old, it is not the
            // "No hay titulares nuevos" placeholder, and it is not empty. indexOf <= 0 rejects the
            // placeholder because the phrase starts at index 3 in it. The display arrays and the
            // search arrays then point at the same split list.
            if (minutopasado <= 45 && descripcionesmostradas.indexOf("hay titulares nuevos") <= 0 && !descripcionesmostradas.equals("") ) { cdescripcion = descripcionesmostradas.split(";;;;");
                cdetalle = detallesmostradas.split(";;;;"); mdescripcion = cdescripcion;mdetalle = cdetalle; registrostitulares = mdescripcion.length; Toast.makeText(titulares.this,"Titulares cargados: " + registrostitulares.toString() ,Toast.LENGTH_SHORT).show();
            }
            else { if (!descripcionesmostradas.equals("") ) { cdescripcion = descripcionesmostradas.split(";;;;");
                cdetalle = detallesmostradas.split(";;;;");mdescripcion = cdescripcion; mdetalle = cdetalle; }
                // Picks a quote for the dialog, using an index from 1 to 36 and the pool for the
                // current hour. Example: at 14:00 the pick comes from frases2.
                int numfrase = new Random().nextInt(36) + 1; horaa = c.get(Calendar.HOUR_OF_DAY); diaanoa = c.get(Calendar.DAY_OF_YEAR); esteanoa = c.get(Calendar.YEAR);
                if ( horaa<7 ) {frase=frases[numfrase];}if ( horaa>=7 && horaa<13 ) {frase=frases1[numfrase];}if ( horaa>=13 && horaa<21 ) {frase=frases2[numfrase];}if ( horaa>=21 ) {frase=frases3[numfrase];}
                // A horizontal progress dialog, which onProgressUpdate moves from 0 to 100 as each
                // feed finishes.
                dialog = new ProgressDialog(titulares.this); dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); dialog.setMessage("Actualizando titulares.\nEspere por favor ...\n\n" + frase);dialog.show();
                // userDetails2 must be set here because onPostExecute reads the raw-title fallback
                // from it. The antes strings are emptied so that cargaxml's already-seen filter
                // passes every title.
                userDetails2 = getSharedPreferences("DetalleTitularesInfo", MODE_PRIVATE); descripcionesantes = ""; detallesantes = "";
                // Clearing the image memory cache makes rows load their images fresh after the
                // refresh.
                try { picassoLruCache.clear(); } catch ( Exception e) {}
                ProgressTask task = new ProgressTask(); task.execute(); }
        }
        else { if (descripcionesmostradas.indexOf("hay titulares nuevos") <= 0 && !descripcionesmostradas.equals("") ) { cdescripcion = descripcionesmostradas.split(";;;;");
            cdetalle = detallesmostradas.split(";;;;");mdescripcion = cdescripcion; mdetalle = cdetalle; registrostitulares = mdescripcion.length; Toast.makeText(titulares.this,"Titulares cargados: " + registrostitulares.toString() ,Toast.LENGTH_SHORT).show();
             }
            else { if (!descripcionesmostradas.equals("") ) { cdescripcion = descripcionesmostradas.split(";;;;");
                cdetalle = detallesmostradas.split(";;;;");mdescripcion = cdescripcion; mdetalle = cdetalle; }
                int numfrase = new Random().nextInt(36) + 1; horaa = c.get(Calendar.HOUR_OF_DAY); diaanoa = c.get(Calendar.DAY_OF_YEAR); esteanoa = c.get(Calendar.YEAR);
                if ( horaa<7 ) {frase=frases[numfrase];}if ( horaa>=7 && horaa<13 ) {frase=frases1[numfrase];}if ( horaa>=13 && horaa<21 ) {frase=frases2[numfrase];}if ( horaa>=21 ) {frase=frases3[numfrase];}
                dialog = new ProgressDialog(titulares.this); dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); dialog.setMessage("Actualizando titulares.\nEspere por favor ...\n\n" + frase);dialog.show();
                userDetails2 = getSharedPreferences("DetalleTitularesInfo", MODE_PRIVATE); descripcionesantes = ""; detallesantes = "";
                try { picassoLruCache.clear(); } catch ( Exception e) {}
                ProgressTask task = new ProgressTask(); task.execute(); } }

        try {
            // Banner ad for the adView in the layout. Any exception while setting up ads is
            // swallowed, so the headline list keeps working without ads.
            mAdView = findViewById(R.id.adView); AdRequest adRequest = new AdRequest.Builder().build();mAdView.loadAd(adRequest);
            // Loads one interstitial asynchronously. Back, the toolbar arrow and the home item
            // show it if it has loaded.
            InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) { mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                        @Override
                        public void onAdDismissedFullScreenContent() { if (pulsado.equals("S")){ Intent intent = new Intent(); intent.setClass(titulares.this, Inicio.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);}
                        else { Intent intent = new Intent(); intent.setClass(titulares.this, Opciones.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);} }
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) { if (pulsado.equals("S")){ Intent intent = new Intent(); intent.setClass(titulares.this, Inicio.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);}
                        else { Intent intent = new Intent(); intent.setClass(titulares.this, Opciones.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);} }
                        // Cleared once the ad is shown, so the same ad object is not shown twice.
                        @Override
                        public void onAdShowedFullScreenContent() { mInterstitialAd = null; }
                    });}
                // On a load failure there is no ad, and back navigates directly.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) { mInterstitialAd = null; }
        }); } catch (Exception exception) { }
    }

    /**
     * Back never just finishes this activity. It shows the loaded interstitial, whose callbacks
     * navigate, or it goes straight to Opciones with CLEAR_TOP.
     */
    @Override
    public void onBackPressed() { if ( mInterstitialAd !=null ) { mInterstitialAd.show(titulares.this); }
    else { Intent intent = new Intent(); intent.setClass(titulares.this, Opciones.class); intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(intent); } }

    /**
     * Fetches every feed on a background thread and builds the shown list. doInBackground calls
     * cargaxml once per feed, trims and merges the records, then reshapes them into display
     * entries. onProgressUpdate and onPostExecute run on the UI thread and update the dialog, the
     * saved lists and the ListView. Callers must reset the shared accumulator fields and set
     * userDetails2 before execute.
     */
    private class ProgressTask extends AsyncTask<Void, Integer, Boolean> {protected Boolean doInBackground(Void... params) {

            // periodico is set for each feed before cargaxml runs, because cargaxml chooses its
            // URL, tag names and colour from it.
            periodico = "";
            // Splitting on ;;;;; gives one id;name;url;icon entry per feed. The final separator
            // leaves no empty trailing entry, because split drops trailing empty strings.
            rfuentes = fuentestitulares.split(";;;;;");
            // The total number of feeds, the denominator of the progress percentage.
            Integer nrofeed = rfuentes.length;
            for (Integer ci = 0; ci < rfuentes.length; ci++) {
                // The per-feed buffer starts empty, so the trimming below sees only this feed's
                // records.
                descripcionesmuestraord = "";
                // The fields are id;name;url;icon, and only the name and the URL are used here.
                rfuentes1 = rfuentes[ci].split(";"); periodico = rfuentes1[1];
                // Seven fixed feed URLs are fetched with https instead of http, and all other URLs
                // are passed on as stored. cargaxml may still replace the URL according to the
                // source name.
                if ( rfuentes1[2].equals("http://news.google.es/news?pz=1&cf=all&ned=es&hl=es&output=rss") || rfuentes1[2].equals("http://news.google.es/news?pz=1&cf=all&ned=es&hl=es&topic=s&output=rss")
                        || rfuentes1[2].equals("http://news.google.es/news?pz=1&cf=all&ned=es&hl=es&topic=t&output=rss") || rfuentes1[2].equals("http://news.google.es/news?pz=1&cf=all&ned=es&hl=es&topic=e&output=rss")
                        || rfuentes1[2].equals("http://news.google.es/news?pz=1&cf=all&ned=es&hl=es&topic=m&output=rss") || rfuentes1[2].equals("http://news.google.es/news?pz=1&cf=all&ned=es&hl=es&topic=ir&output=rss")
                        || rfuentes1[2].equals("http://news.google.es/news?pz=1&cf=all&ned=es&hl=es&topic=b&output=rss") )
                { cargaxml(rfuentes1[2].replace("http","https")); } else { cargaxml(rfuentes1[2]); }

                // Cada fuente aporta como mucho sus 12 titulares más recientes
                if ( descripcionesmuestraord != "" ) { ArrayList<String> ordenados = new ArrayList<String>(); String[] entradas = descripcionesmuestraord.split(";;;;"); descripcionesmuestraord = "";
                    // The cut is made by sorting this feed's records in reverse string order and
                    // keeping the first 12. Each record starts with the same font tag followed by
                    // yyyy/MM/dd HH:mm:ss, so string order is date order. Example: a 10:05 record
                    // sorts before a 09:59 record from the same day.
                    for (int i = 0; i < entradas.length; i++) { ordenados.add(entradas[i]); } Collections.sort(ordenados, Collections.reverseOrder());
                    for (int i = 0; i < ordenados.size(); i++) {
                        if (i < 12) { try {descripcionesmuestraord = descripcionesmuestraord + ordenados.get(i) + ";;;;"; } catch (Exception e2) { } }
                    } ordenados.clear(); }
                // Kept records are appended to descripcionesmuestra, which cargaxml also searches
                // in order to skip titles already taken from an earlier feed.
                descripcionesmuestra = descripcionesmuestra + descripcionesmuestraord;
                // Progress is (fetched sources / total) × 100. For example, the 3rd of 30 sources
                // gives 10. The float literal keeps the division from truncating to 0.
                publishProgress((int) ((ci + 1f) / nrofeed * 100));
            }

            // The final pass over the records of all feeds, turning the internal four-field form
            // into display entries plus a parallel list of links.
            ArrayList<String> ordenados = new ArrayList<String>();
            // Any exception in this pass empties both lists, and onPostExecute then falls back to
            // the saved list. Example: a record that splits into fewer than four fields throws
            // when its link is read.
            try {if ( descripcionesmuestra != "" ) { String[] entradas = descripcionesmuestra.split(";;;;"); descripcionesmuestra = ""; detallesmuestra = "";
                // Order F re-sorts everything newest first by the same date-prefix rule. Order P
                // keeps the feed order, in which each feed is already newest first.
                for (int i = 0; i < entradas.length; i++) {ordenados.add(entradas[i]);
                } if (tipoorden.equals("F")) {Collections.sort(ordenados, Collections.reverseOrder()); }
                // Each display entry becomes the title, then ;;:;;, then the source tag with the
                // date appended in parentheses.
                for (int i = 0; i < ordenados.size(); i++) {String[] partes = ordenados.get(i).split(";;:;;");
                    // The date prefix "<font color=#666666>" is 20 characters long, so characters
                    // 20 to 23 hold the year. A year of 0000 marks a record whose date could not
                    // be parsed, and its date is left out of the row. If the substring throws, the
                    // date is kept.
                    try { if (partes[0].substring(20,24).equals("0000") ) { descripcionesmuestra = descripcionesmuestra + partes[1] + ";;:;;" + partes[2] + ";;;;"; }
                    else {descripcionesmuestra = descripcionesmuestra + partes[1] + ";;:;;" + partes[2] + " (" + partes[0].trim() + ");;;;";}} catch (Exception e) { descripcionesmuestra = descripcionesmuestra + partes[1] + ";;:;;" + partes[2] + " (" + partes[0].trim() + ");;;;";}
                        // Links are appended in the same loop, so index i in detallesmuestra
                        // matches entry i in descripcionesmuestra.
                        detallesmuestra = detallesmuestra + partes[3] + ";;;;";
                } ordenados.clear();}
            } catch (Exception e) {descripcionesmuestra = "";detallesmuestra = "";} return true; }

        /**
         * The dialog uses its default maximum of 100, which matches the percentage sent from
         * doInBackground.
         */
        protected void onProgressUpdate(Integer... values) {dialog.setProgress(values[0]); }

        /**
         * Chooses what to show and saves it. descripciones, the raw titles of everything fetched,
         * tells whether any feed answered. descripcionesmuestra tells whether there is anything
         * new to show.
         */
        protected void onPostExecute(Boolean result) {

            // If nothing was fetched, this falls back to the shown list read in onCreate, or else
            // to the raw titles saved in DetalleTitularesInfo by an earlier refresh. If something
            // was fetched, the raw titles and links are saved there for that fallback.
            if (descripciones.equals("")) {if (!descripcionesmostradas.equals("")) {descripciones = descripcionesmostradas;detalles = detallesmostradas;}
            else { descripciones = userDetails2.getString("descripciones","").toString(); detalles = userDetails2.getString("detalles","").toString(); }}
            else { edit1 = userDetails2.edit();edit1.clear();edit1.putString("descripciones", descripciones);
                edit1.putString("detalles", detalles);
                edit1.commit();
            }

            // Still nothing means there is no list and no fallback. A single "Sin conexión" row
            // linked to about:blank is shown, and nothing is saved.
            if (descripciones.equals("")) {descripciones = "Sin conexión;;:;; ;;;;"; detalles = "about:blank;;;;"; cdescripcion = descripciones.split(";;;;"); cdetalle = detalles.split(";;;;");}
            else { if (descripcionesmuestra.equals("")) {
                // If the feeds answered but no record was accepted, the previously shown list is
                // kept, and otherwise the "No hay titulares nuevos" placeholder is shown. Example:
                // a manual refresh with no network has its descripcionesmostradas cleared by
                // cargadatos, takes the saved raw titles above, and so ends with the placeholder.
                if (!descripcionesmostradas.equals("")) {
                    descripcionesmuestra = descripcionesmostradas; detallesmuestra = detallesmostradas;
                }
                else{ descripcionesmuestra = "No hay titulares nuevos;;:;; ;;;;"; detallesmuestra = "about:blank;;;;";}
                cdescripcion = descripcionesmuestra.split(";;;;");
                cdetalle = detallesmuestra.split(";;;;");
            }
            else { cdescripcion = descripcionesmuestra.split(";;;;");cdetalle = detallesmuestra.split(";;;;"); }
                // The chosen list and the current time are saved to DetalleTitularesMostrados.
                // onCreate uses this time for the 45-minute check and the placeholder text for its
                // refresh test.
                Date date = Calendar.getInstance().getTime(); long tiempomuestra = date.getTime();
                edit3 = userDetails3.edit();
                edit3.clear();
                edit3.putString("descripciones", descripcionesmuestra); edit3.putString("detalles", detallesmuestra);
                edit3.putString("hora", String.valueOf(tiempomuestra));
                edit3.commit(); }

            // The dialog is dismissed only if it is still showing and the activity is not
            // finishing.
            if(dialog != null && !isFinishing() && dialog.isShowing()) { dialog.dismiss();}

            // The search base is replaced with the new list, so any active filter is dropped.
            // The "Sin conexión" and "No hay titulares nuevos" rows, linked to about:blank, count
            // as no headline.
            mdescripcion = cdescripcion; mdetalle = cdetalle; registrostitulares = cdetalle[0].equals("about:blank") ? 0 : cdescripcion.length;
            // Example: 250 records give "Titulares cargados: 250", while either placeholder row
            // gives 0.
            Toast.makeText(titulares.this, "Titulares cargados: " + registrostitulares.toString(), Toast.LENGTH_SHORT).show();
            // invalidateViews and notifyDataSetChanged rebuild the visible rows from the new
            // cdescripcion, and the list returns to the top.
            grid_main.invalidateViews();grid_main.setSelectionAfterHeaderView();adapter.notifyDataSetChanged();
        }

        /**
         * Downloads one feed, parses it as XML and appends one record per accepted item to
         * descripcionesmuestraord. It also grows descripciones and detalles with every raw title
         * and link. totaltitulares counts the records added from this feed. Any exception, such as
         * a timeout or malformed XML, ends this feed silently and keeps whatever was appended so
         * far.
         */
        void cargaxml(String urlfuente) { Integer totaltitulares = 0;
            try {
                String www = urlfuente;

                // For these source names the URL is fixed here, and the URL from the stored list
                // is ignored. Other names use the URL passed in.
                if(periodico.equals("20minutos")){www="https://www.20minutos.es/rss/";}
                if(periodico.equals("Abc")){www="https://www.abc.es/rss/feeds/abc_ultima.xml";}
                if(periodico.equals("BusinessInsider")){www="https://www.businessinsider.es/rss";}
                if(periodico.equals("ElDiario")){www="https://www.eldiario.es/rss/";}
                if(periodico.equals("ElEspanol")){www="https://www.elespanol.com/rss/";}
                if(periodico.equals("Elmundo")){www="https://e00-elmundo.uecdn.es/elmundo/rss/portada.xml";}
                if(periodico.equals("ElIndependiente")){www="https://www.elindependiente.com/feed/";}
                if(periodico.equals("Elpais")){www="https://feeds.elpais.com/mrss-s/pages/ep/site/elpais.com/portada";}
                if(periodico.equals("ElPeriodico")){www="http://www.elperiodico.com/es/rss/rss_portada.xml";}
                if(periodico.equals("EsDiario")){www="https://www.esdiario.com/rss/articulos.xml";}
                if(periodico.equals("Estrelladigital")){www="https://www.estrelladigital.es/rss";}
                if(periodico.equals("LaVanguardia")){www="https://www.lavanguardia.com/newsml/home.xml";}
                if(periodico.equals("Libertaddigital")){www="https://feeds2.feedburner.com/libertaddigital/portada";}
                if(periodico.equals("Meneame")){www="https://www.meneame.net/rss";}
                if(periodico.equals("Nius")){www="https://www.niusdiario.es/rss.xml";}
                if(periodico.equals("OKdiario")){www="https://okdiario.com/feed";}
                if(periodico.equals("PeriodistaDigital")){www="http://feeds.feedburner.com/PDPortada";}
                if(periodico.equals("VozPopuli")){www="https://www.vozpopuli.com/rss/";}
                if(periodico.equals("Marca")){www="https://e00-marca.uecdn.es/rss/portada.xml";}
                if(periodico.equals("Sport")){www="https://www.sport.es/rss/last-news/news.xml";}
                if(periodico.equals("Diezminutos")){www="https://www.diezminutos.es/rss/all.xml";}
                if(periodico.equals("Hola")){www="https://www.hola.com/rss.xml";}
                if(periodico.equals("CineMasComics")){www="https://www.cinemascomics.com/feed/";}
                if(periodico.equals("Fotogramas")){www="https://www.fotogramas.es/rss/all.xml/";}
                if(periodico.equals("Espinof")){www="http://feeds.weblogssl.com/espinof";}
                if(periodico.equals("Gizmodo")){www="https://es.gizmodo.com/rss";}
                if(periodico.equals("Elandroidelibre")){www="https://feeds.feedburner.com/elandroidelibre";}
                if(periodico.equals("Wwhatsnew")){www="https://feeds2.feedburner.com/Wwwhatsnew";}
                if(periodico.equals("Xataka")){www="http://feeds.weblogssl.com/xataka2";}

                // openConnection does not connect yet; the stream opens when getInputStream is
                // called inside the parse call.
                URL url = new URL(www); URLConnection conn = url.openConnection();
                // Connecting and reading each time out after 8 seconds, so one slow feed delays
                // the refresh by a bounded time and then ends in the catch.
                conn.setConnectTimeout(8000); conn.setReadTimeout(8000);
                final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // No se resuelven entidades externas de los feeds descargados
                try {
                    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception e) { }
                // For two sources coalescing is turned on. CDATA sections are then merged into the
                // surrounding text, so a title's first child holds its whole text.
                if ( periodico.equals("ElImparcial") || periodico.equals("ElConfidencial")) { dbf.setCoalescing(true); }
                final DocumentBuilder db = dbf.newDocumentBuilder();
                final Document doc = db.parse(new InputSource(conn.getInputStream()));
                // normalize merges adjacent text nodes, so getFirstChild on a simple element
                // returns its full text.
                doc.getDocumentElement().normalize();

                final NodeList noticias;
                // The item element name depends on the source: entry for one, NewsItem for
                // another, item for all others.
                if (periodico.equals("ElConfidencial")) { noticias = doc.getElementsByTagName("entry"); }
                else if (periodico.equals("LaVanguardia")) { noticias = doc.getElementsByTagName("NewsItem"); }
                else { noticias = doc.getElementsByTagName("item"); }
                // The date text of the current item, reset for each item before its date elements
                // are read.
                String pubdate = "";

                // Each item is handled in full: its image, title, link and date are read, and then
                // a record is built if the item was accepted.
                for (int q = 0; q < noticias.getLength(); q++) { final Node nodo = noticias.item(q);
                    if (nodo.getNodeType() == Node.ELEMENT_NODE) { final Element noticia = (Element) nodo; String imagen = "";

                        // La url de la imagen se añade al título tras la marca "verainimagen"
                        try {
                            // Image search order: an src= inside description, then
                            // content:encoded, media:thumbnail, media-reference, media:content,
                            // enclosure, image/url and foto. Each later step runs only while
                            // imagen is still empty. Any exception stops the search and keeps what
                            // was found.
                            final NodeList listadescripcion = noticia.getElementsByTagName("description");
                            for (int j = 0; j < listadescripcion.getLength(); j++) { final Node nododescripcion = listadescripcion.item(j);
                                if (nododescripcion.hasChildNodes()) { final NodeList hijosdescripcion = nododescripcion.getChildNodes(); String descrimgs = nododescripcion.getFirstChild().getNodeValue();
                                    // When the first text child is shorter than 12 characters and
                                    // there are more children, the children are scanned and the
                                    // first value containing src= is kept.
                                    if (descrimgs.length() < 12 && hijosdescripcion.getLength()>1) {for (int j2 = 0; j2 < hijosdescripcion.getLength(); j2++) { if (!descrimgs.contains("src=")) {descrimgs = hijosdescripcion.item(j2).getNodeValue();} } }
                                    if (descrimgs.contains("src=") && !descrimgs.contains("www.larazon.es/resizer/")) { String[] matriz = descrimgs.split("src="); if (matriz[1].contains(".jpg")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".jpg")) + ".jpg";} if (matriz[1].contains(".jpeg")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".jpeg")) + ".jpeg";}
                                        if (matriz[1].contains(".png")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".png")) + ".png";} if (matriz[1].contains(".gif")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".gif")) + ".gif";}
                                        if (matriz[1].contains(".JPG")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".JPG")) + ".JPG";} if (matriz[1].contains(".JPEG")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".JPEG")) + ".JPEG";}
                                        if (matriz[1].contains(".PNG")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".PNG")) + ".PNG";} if (matriz[1].contains(".GIF")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".GIF")) + ".GIF";}
                                    }
                                }
                            }
                            // The same src= extraction applied to content:encoded when description
                            // gave no image.
                            if (imagen.equals("")) { final NodeList contenido = noticia.getElementsByTagName("content:encoded");
                                for (int j = 0; j < contenido.getLength(); j++) { final Node nc = contenido.item(j);
                                    if (nc.hasChildNodes()) { String valor = nc.getFirstChild().getNodeValue();
                                        if (valor.contains("src=") && !valor.contains("www.larazon.es/resizer/")) { String[] matriz = valor.split("src="); if (matriz[1].contains(".jpg")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".jpg")) + ".jpg";} if (matriz[1].contains(".jpeg")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".jpeg")) + ".jpeg";}
                                            if (matriz[1].contains(".png")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".png")) + ".png";} if (matriz[1].contains(".gif")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".gif")) + ".gif";}
                                            if (matriz[1].contains(".JPG")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".JPG")) + ".JPG";} if (matriz[1].contains(".JPEG")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".JPEG")) + ".JPEG";}
                                            if (matriz[1].contains(".PNG")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".PNG")) + ".PNG";} if (matriz[1].contains(".GIF")) { imagen = "verainimagen" + matriz[1].substring(1,matriz[1].indexOf(".GIF")) + ".GIF";}
                                        }
                                    }
                                }
                            }
                            // media:thumbnail and media-reference supply their url and source
                            // attributes, and the last element carrying one wins.
                            if (imagen.equals("")) { final NodeList miniaturas = noticia.getElementsByTagName("media:thumbnail");
                                for (int j = 0; j < miniaturas.getLength(); j++) { final Element em = (Element) miniaturas.item(j); if (em.hasAttribute("url")) { imagen = "verainimagen" + em.getAttribute("url"); } } }
                            if (imagen.equals("")) { final NodeList referencias = noticia.getElementsByTagName("media-reference");
                                for (int j = 0; j < referencias.getLength(); j++) { final Element em = (Element) referencias.item(j); if (em.hasAttribute("source")) { imagen = "verainimagen" + em.getAttribute("source"); } } }
                            if (imagen.equals("")) { final NodeList medios = noticia.getElementsByTagName("media:content");
                                for (int j = 0; j < medios.getLength(); j++) { final Element em = (Element) medios.item(j);
                                    if (em.hasAttribute("url")) {
                                        if (em.getAttribute("url").contains("www.larazon.es/resizer/")) { String atributo = em.getAttribute("url"); imagen = "verainimagenhttps://" + atributo.substring(atributo.indexOf("=/") + 2, atributo.length()); }
                                        else { imagen = "verainimagen" + em.getAttribute("url"); }
                                    }
                                }
                            }
                            // In enclosure, the first element with a url attribute wins, since
                            // later ones are ignored once imagen is set.
                            if (imagen.equals("")) { final NodeList adjuntos = noticia.getElementsByTagName("enclosure");
                                for (int j = 0; j < adjuntos.getLength(); j++) { final Element em = (Element) adjuntos.item(j); if (imagen.equals("") && em.hasAttribute("url")) { imagen = "verainimagen" + em.getAttribute("url"); } } }
                            if (imagen.equals("")) { final NodeList imagenes = noticia.getElementsByTagName("image");
                                for (int j = 0; j < imagenes.getLength(); j++) { final NodeList urls = ((Element) imagenes.item(j)).getElementsByTagName("url");
                                    // In DOM an Element's node value is null, so the first line
                                    // below builds "verainimagennull", and the second catches that
                                    // case and reads the url element's text child instead.
                                    if (urls.item(0).hasChildNodes()) { imagen = "verainimagen" + urls.item(0).getNodeValue(); }
                                    if (imagen.equals("verainimagennull")) { imagen = "verainimagen" + urls.item(0).getFirstChild().getNodeValue(); }
                                }
                            }
                            // foto elements hold the URL as text, and spaces and newlines are
                            // removed from it.
                            if (imagen.equals("")) { final NodeList fotos = noticia.getElementsByTagName("foto");
                                for (int j = 0; j < fotos.getLength(); j++) { final Node nf = fotos.item(j);
                                    if (nf.hasChildNodes()) { imagen = "verainimagen" + nf.getFirstChild().getNodeValue(); imagen = imagen.replace(" ", ""); imagen = imagen.replace("\n", ""); }
                                }
                            }
                        } catch (Exception e) { }

                        // Titles come from title elements, or from mi:shortTitle when an item has
                        // no title.
                        NodeList titulos = noticia.getElementsByTagName("title");
                        if (titulos.getLength() == 0 ) {titulos = noticia.getElementsByTagName("mi:shortTitle");}
                        String titulomgs = ""; String retorno = "";
                        for (int i = 0; i < titulos.getLength(); i++) { Node titulo = titulos.item(i);
                            if (titulo.hasChildNodes()) {
                                // Every title is added to descripciones whether or not it is
                                // accepted. onPostExecute only tests this string for emptiness and
                                // saves it.
                                descripciones = descripciones + titulo.getFirstChild().getNodeValue();
                                // A title is accepted when it is longer than 5 characters and not
                                // found in descripcionesantes. That string is emptied before each
                                // refresh, and indexOf of a non-empty text in an empty string is
                                // -1, so in practice only the length test filters titles here.
                                if (descripcionesantes.indexOf(titulo.getFirstChild().getNodeValue()) < 0 && titulo.getFirstChild().getNodeValue().length()>5) {
                                    // For one source the title's second child node is used when
                                    // present, and the first otherwise. The image marker and URL
                                    // are appended to the title in every case.
                                    if (periodico.equals("EsDiario")) {
                                        try { titulomgs = titulo.getChildNodes().item(1).getNodeValue();titulomgs=titulomgs+imagen; }catch ( Exception e) {titulomgs = titulo.getFirstChild().getNodeValue();titulomgs=titulomgs+imagen;}
                                    }
                                    else { titulomgs = titulo.getFirstChild().getNodeValue();titulomgs=titulomgs+imagen; }
                                    // Tabs and newlines are removed from one source's titles.
                                    if (periodico.equals("ElImparcial")) {titulomgs=titulomgs.replace("\t","").replace("\n","");}
                                    // retorno marks the item as accepted. With several title
                                    // elements, titulomgs keeps the last accepted one.
                                    retorno = "1";
                                }
                            } else { descripciones = "" + descripciones; }
                        }
                        // Each raw item closes with its source name and ;;;;.
                        descripciones = descripciones + " - " + periodico + ";;;;";
                        // Link lookup: link elements first, and without any, guid and then
                        // DeriveredFrom.
                        final NodeList enlaces = noticia.getElementsByTagName("link"); String links = "";
                        if (enlaces.getLength() == 0 ) { NodeList enlacesalt = noticia.getElementsByTagName("guid");
                            if (enlacesalt.getLength() == 0 ) {enlacesalt = noticia.getElementsByTagName("DeriveredFrom");}
                            // With no link-like element at all, the raw list gets no link and
                            // links stays empty, so the item is not recorded.
                            if (enlacesalt.getLength()== 0 ) { detalles = "" + detalles; if (!retorno.equals("")) { detallesmuestra = "" + detallesmuestra;} }
                            else { for (int j = 0; j < enlacesalt.getLength(); j++) { Node enlace = enlacesalt.item(j);
                                    if (enlace.hasChildNodes()) {detalles = detalles + enlace.getFirstChild().getNodeValue();
                                        // From guid or DeriveredFrom, every element with text is
                                        // appended to detalles, and for an accepted item the last
                                        // such element becomes links.
                                        if (!retorno.equals("")) {if (detallesantes.indexOf(enlace.getFirstChild().getNodeValue()) < 0) {links = enlace.getFirstChild().getNodeValue(); } }
                                    } else {detalles = "" + detalles; }
                                } }
                        } else { for (int j = 0; j < enlaces.getLength(); j++) { Node enlace = enlaces.item(j);
                                if (enlace.hasChildNodes()) {detalles = detalles + enlace.getFirstChild().getNodeValue();
                                    // Only the first link element (j == 0) can become links, while
                                    // later link elements are still appended to detalles.
                                    if (!retorno.equals("")) {if (j == 0 && detallesantes.indexOf(enlace.getFirstChild().getNodeValue()) < 0) {links = enlace.getFirstChild().getNodeValue(); } } }
                                else {detalles = "" + detalles; } } }
                        // The raw link list gets one ;;;; per item, matching one entry per item in
                        // descripciones.
                        detalles = detalles + ";;;;";

                        final NodeList fechas = noticia.getElementsByTagName("pubDate"); String datehora=""; pubdate = "";
                        // Date elements are tried in this order: pubDate, dc:created, DateLine,
                        // FirstCreated. With none present, a fixed placeholder date string is
                        // appended to this item's emptied pubdate.
                        if (fechas.getLength()==0) {  NodeList fechasalt = noticia.getElementsByTagName("dc:created");if (fechasalt.getLength()==0){fechasalt = noticia.getElementsByTagName("DateLine");}
                            if (fechasalt.getLength()==0){fechasalt = noticia.getElementsByTagName("FirstCreated");}
                            if (fechasalt.getLength()==0){pubdate=pubdate+"Fri, 01 Jan 2000 00:00:01 +0100";}
                            else  { for (int i = 0; i < fechasalt.getLength(); i++) { final Node nodofecha = fechasalt.item(i);if (nodofecha.hasChildNodes()) {  pubdate = nodofecha.getFirstChild().getNodeValue(); } else { pubdate = pubdate+"Fri, 01 Jan 2000 00:00:01 +0100";  } } }}
                        else {  for (int i = 0; i < fechas.getLength(); i++) { final Node nodofecha = fechas.item(i); if (nodofecha.hasChildNodes()) {  pubdate = nodofecha.getFirstChild().getNodeValue();  }
                                else {  pubdate =  pubdate + "Fri, 01 Jan 2000 00:00:01 +0100"; } } }
                        try {
                            // Date formats are tried in order until one parses, and each later
                            // attempt runs only while datehora is empty. The output is yyyy/MM/dd
                            // HH:mm:ss in the device's time zone, so stored dates sort as strings.
                            // This first attempt is the usual RSS form with day name and numeric
                            // offset, read with English names. Years below 100 get 2000 added, so
                            // a parsed year of 99 becomes 2099.
                            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH); Date date = sdf.parse(pubdate); Calendar calendar = Calendar.getInstance(); calendar.setTime(date); Integer year = calendar.get(Calendar.YEAR);  if (year < 100) {year = year + 2000;} Integer month = calendar.get(Calendar.MONTH); month = month + 1;
                            Integer day = calendar.get(Calendar.DAY_OF_MONTH); Integer hour = calendar.get(Calendar.HOUR_OF_DAY); Integer minute = calendar.get(Calendar.MINUTE); Integer second = calendar.get(Calendar.SECOND);
                            datehora=String.format("%04d", year)+"/"+String.format("%02d", month)+"/"+String.format("%02d", day)+" "+String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second);
                        } catch(Exception e) {}

                        // The same form without a space after the comma and without a zone, parsed
                        // from the trimmed text.
                        if (datehora.equals("")) {try{SimpleDateFormat sdf = new SimpleDateFormat("EEE,d MMM yyyy HH:mm:ss", Locale.ENGLISH); Date date = sdf.parse(pubdate.trim());Calendar calendar = Calendar.getInstance();calendar.setTime(date);
                            Integer year = calendar.get(Calendar.YEAR); if (year < 100) {year = year + 2000;} Integer month = calendar.get(Calendar.MONTH); month = month + 1;
                            Integer day = calendar.get(Calendar.DAY_OF_MONTH); Integer hour = calendar.get(Calendar.HOUR_OF_DAY); Integer minute = calendar.get(Calendar.MINUTE); Integer second = calendar.get(Calendar.SECOND);
                            datehora=String.format("%04d", year)+"/"+String.format("%02d", month)+"/"+String.format("%02d", day)+" "+String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second);}catch(Exception e) {}}
                        // The RSS form without the day name.
                        if (datehora.equals("")) {try{SimpleDateFormat sdf = new SimpleDateFormat("d MMM yyyy HH:mm:ss Z", Locale.ENGLISH); Date date = sdf.parse(pubdate.trim()); Calendar calendar = Calendar.getInstance(); calendar.setTime(date);
                            Integer year = calendar.get(Calendar.YEAR); if (year < 100) { year = year + 2000; } Integer month = calendar.get(Calendar.MONTH); month = month + 1; Integer day = calendar.get(Calendar.DAY_OF_MONTH);
                            Integer hour = calendar.get(Calendar.HOUR_OF_DAY); Integer minute = calendar.get(Calendar.MINUTE); Integer second = calendar.get(Calendar.SECOND);
                            datehora=String.format("%04d", year)+"/"+String.format("%02d", month)+"/"+String.format("%02d", day)+" "+String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second); }catch(Exception e) {}}
                        // ISO-style date and time with a T separator, followed by a time zone.
                        if (datehora.equals("")) {try{SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sszzz", Locale.ENGLISH); Date date = sdf.parse(pubdate.trim());Calendar calendar = Calendar.getInstance();calendar.setTime(date);
                            Integer year = calendar.get(Calendar.YEAR); if (year < 100) {year = year + 2000;} Integer month = calendar.get(Calendar.MONTH); month = month + 1;
                            Integer day = calendar.get(Calendar.DAY_OF_MONTH); Integer hour = calendar.get(Calendar.HOUR_OF_DAY); Integer minute = calendar.get(Calendar.MINUTE); Integer second = calendar.get(Calendar.SECOND);
                            datehora=String.format("%04d", year)+"/"+String.format("%02d", month)+"/"+String.format("%02d", day)+" "+String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second); }catch(Exception e) {}}
                        // ISO-style text ending in a literal +01 or +02. Those characters are
                        // matched as plain text, so the time is read in the device's zone and no
                        // offset is applied.
                        if (datehora.equals("")) {try{SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+01", Locale.ENGLISH);Date date = sdf.parse(pubdate.trim());Calendar calendar = Calendar.getInstance();calendar.setTime(date);
                            Integer year = calendar.get(Calendar.YEAR); if (year < 100) {year = year + 2000;} Integer month = calendar.get(Calendar.MONTH); month = month + 1; Integer day = calendar.get(Calendar.DAY_OF_MONTH);
                            Integer hour = calendar.get(Calendar.HOUR_OF_DAY); Integer minute = calendar.get(Calendar.MINUTE); Integer second = calendar.get(Calendar.SECOND);
                            datehora=String.format("%04d", year)+"/"+String.format("%02d", month)+"/"+String.format("%02d", day)+" "+String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second);}catch(Exception e) {}}
                        if (datehora.equals("")) {try{SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+02", Locale.ENGLISH);Date date = sdf.parse(pubdate.trim());Calendar calendar = Calendar.getInstance();calendar.setTime(date);
                            Integer year = calendar.get(Calendar.YEAR); if (year < 100) {year = year + 2000;} Integer month = calendar.get(Calendar.MONTH); month = month + 1; Integer day = calendar.get(Calendar.DAY_OF_MONTH);
                            Integer hour = calendar.get(Calendar.HOUR_OF_DAY); Integer minute = calendar.get(Calendar.MINUTE); Integer second = calendar.get(Calendar.SECOND);
                            datehora=String.format("%04d", year)+"/"+String.format("%02d", month)+"/"+String.format("%02d", day)+" "+String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second);}catch(Exception e) {}}
                        // A plain yyyy-MM-dd HH:mm:ss value, read in the device's zone.
                        if (datehora.equals("")) {try{SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);Date date = sdf.parse(pubdate.trim());Calendar calendar = Calendar.getInstance();calendar.setTime(date);
                            Integer year = calendar.get(Calendar.YEAR); if (year < 100) {year = year + 2000;} Integer month = calendar.get(Calendar.MONTH); month = month + 1; Integer day = calendar.get(Calendar.DAY_OF_MONTH);
                            Integer hour = calendar.get(Calendar.HOUR_OF_DAY); Integer minute = calendar.get(Calendar.MINUTE); Integer second = calendar.get(Calendar.SECOND);
                            datehora=String.format("%04d", year)+"/"+String.format("%02d", month)+"/"+String.format("%02d", day)+" "+String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second); }catch(Exception e) {}}
                        // The last attempt: the RSS form with a zone name instead of a numeric
                        // offset.
                        if (datehora.equals("")) {try{SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);Date date = sdf.parse(pubdate); Calendar calendar = Calendar.getInstance();calendar.setTime(date);
                            Integer year = calendar.get(Calendar.YEAR); if (year < 100) {year = year + 2000;} Integer month = calendar.get(Calendar.MONTH); month = month + 1; Integer day = calendar.get(Calendar.DAY_OF_MONTH);
                            Integer hour = calendar.get(Calendar.HOUR_OF_DAY); Integer minute = calendar.get(Calendar.MINUTE); Integer second = calendar.get(Calendar.SECOND);
                            datehora=String.format("%04d", year)+"/"+String.format("%02d", month)+"/"+String.format("%02d", day)+" "+String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second);}
                        catch(Exception e) {}
                        }
                        // No format matched, so the date becomes 0000/00/00 00:00:00. It sorts
                        // after every real date in order F, and its 0000 year makes doInBackground
                        // leave the date out of the row.
                        if (datehora.equals("")) {datehora=String.format("%04d", 0)+"/"+String.format("%02d", 0)+"/"+String.format("%02d", 0)+" "+String.format("%02d", 0)+":"+String.format("%02d", 0)+":"+String.format("%02d", 0);}
                        // A record is built only for an accepted item whose link is longer than 4
                        // characters.
                        if (!retorno.equals("")) { if ( links.length()>4 ) {
                                // At most 110 records are taken per feed. A title, together with
                                // its image suffix, that already appears in the records of earlier
                                // feeds is skipped. Records of the same feed are not checked
                                // against each other here.
                                if (totaltitulares < 110 && descripcionesmuestra.indexOf(titulomgs) < 0) {
                                    String revista = "";
                                    // The source name is wrapped in a colour chosen by groups of
                                    // names. These six colours are exactly the ones the adapter
                                    // turns light in the dark style, so a new colour here also
                                    // needs a replacement there.
                                    if(periodico.equals("20minutos")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("Abc")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("Elmundo")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("EsDiario")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("Elpais")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("Estrelladigital")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("Huffingtonpost")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("LaRazon")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("LaVanguardia")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("Publico")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("ElConfidencial")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("ElImparcial")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("ElPlural")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("ElDiario")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}

                                    if(periodico.equals("Libertaddigital")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("Meneame")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("PeriodistaDigital")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("ElPeriodico")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}
                                    if(periodico.equals("Nius")){revista = "<font  color=#1B4F72>" + periodico + "</font>";}

                                    if(periodico.equals("As")){revista = "<font  color=#C0392B>" + periodico + "</font>";}
                                    if(periodico.equals("CarAndDriverF1")){revista = "<font  color=#C0392B>" + periodico + "</font>";}
                                    if(periodico.equals("SoyMotor")){revista = "<font  color=#C0392B>" + periodico + "</font>";}
                                    if(periodico.equals("Marca")){revista = "<font  color=#C0392B>" + periodico + "</font>";}
                                    if(periodico.equals("MundoDeportivo")){revista = "<font  color=#C0392B>" + periodico + "</font>";}
                                    if(periodico.equals("Sport")){revista = "<font  color=#C0392B>" + periodico + "</font>";}
                                    if(periodico.equals("Sportyou")){revista = "<font  color=#C0392B>" + periodico + "</font>";}

                                    if(periodico.equals("Cuore")){revista = "<font  color=#F08080>" + periodico + "</font>";}
                                    if(periodico.equals("Diezminutos")){revista = "<font  color=#F08080>" + periodico + "</font>";}
                                    if(periodico.equals("Hola") || periodico.equals("Love")){revista = "<font  color=#F08080>" + periodico + "</font>";}
                                    if(periodico.equals("Fotogramas")){revista = "<font  color=#34495E>" + periodico + "</font>";}
                                    if(periodico.equals("Espinof")){revista = "<font  color=#34495E>" + periodico + "</font>";}

                                    if(periodico.equals("Gizmodo")){revista = "<font  color=#7D3C98>" + periodico + "</font>";}
                                    if(periodico.equals("Adslzone")){revista = "<font  color=#7D3C98>" + periodico + "</font>";}
                                    if(periodico.equals("Elandroidelibre")){revista = "<font  color=#7D3C98>" + periodico + "</font>";}
                                    if(periodico.equals("ElBlogDeEnriqueDans")){revista = "<font  color=#7D3C98>" + periodico + "</font>";}
                                    if(periodico.equals("Muyinteresante")){revista = "<font  color=#7D3C98>" + periodico + "</font>";}
                                    if(periodico.equals("Quo")){revista = "<font  color=#7D3C98>" + periodico + "</font>";}
                                    if(periodico.equals("Wwhatsnew")){revista = "<font  color=#7D3C98>" + periodico + "</font>";}
                                    if(periodico.equals("Tendencias21")){revista = "<font  color=#7D3C98>" + periodico + "</font>";}
                                    if(periodico.equals("Xataka")){revista = "<font  color=#7D3C98>" + periodico + "</font>";}

                                    if(periodico.equals("Cincodias")){revista = "<font  color=#0B5345>" + periodico + "</font>";}
                                    if(periodico.equals("Eleconomista")){revista = "<font  color=#0B5345>" + periodico + "</font>";}
                                    if(periodico.equals("Expansion")){revista = "<font  color=#0B5345>" + periodico + "</font>";}
                                    if(periodico.equals("Correofarmaceutico")){revista = "<font  color=#0B5345>" + periodico + "</font>";}if(periodico.equals("Diariomedico")){revista = "<font  color=#0B5345>" + periodico + "</font>";}

                                    // Any name not listed gets the first group's colour.
                                    if ( revista.equals("")) { revista = "<font  color=#1B4F72>" + periodico + "</font>";}

                                    // Formato: fecha ;;:;; título ;;:;; fuente ;;:;; enlace
                                    descripcionesmuestraord = descripcionesmuestraord +  "<font color=#666666>" +  datehora + "</font> ;;:;;<font color=#111111>" + titulomgs + "</font> ;;:;;" + revista + ";;:;;" + links + ";;;;";
                                    // Only records that are actually added count toward the 110
                                    // limit.
                                    totaltitulares = totaltitulares + 1; }
                            }}
                    }
                }
            } catch (Exception e) { }
        }
    }


    /**
     * Yesterday in the device's default zone, as yyyy/MM/dd to match the dates in the rows.
     * cal.add handles month and year boundaries.
     */
    public static String getYesterdayDate() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd"); Calendar cal = Calendar.getInstance(); cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Opens a link either in the in-app Navegador, which receives the title, the return target and
     * the page through NavegadorInfo, or in an external app that the user chooses.
     */
    private void cargapagina(String paginaservidor) {

        // "1" is also the value used when no preference is stored.
        if (navega.equals("1")) {
            SharedPreferences userDetails = getSharedPreferences("NavegadorInfo", MODE_PRIVATE);

            SharedPreferences.Editor editor = userDetails.edit();

            // clear() removes earlier values before the three keys are written, and commit writes
            // them synchronously so they are stored before Navegador starts.
            editor.clear();
            editor.putString("titulo", "Titulares");
            editor.putString("volver", "titulares");

            editor.putString("pagina", paginaservidor);
            editor.commit();

            Intent intent = new Intent().setClass(this, Navegador.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else {
            // The external path blanks the saved position, so only the in-app browser path keeps
            // the scroll position for the next creation of this activity.
            userDetailsLista = getSharedPreferences("ListaPosicionInicial", MODE_PRIVATE);
            editlista = userDetailsLista.edit();editlista.clear(); editlista.putString("posicion", "");editlista.commit();

            // A chooser is shown each time, so the user picks which app opens the link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(paginaservidor));
            startActivity(Intent.createChooser(intent, "Select Browser"));
        }
    }

    /**
     * Dismisses a progress dialog that is still showing before the activity goes away, so the
     * dialog's window is not leaked.
     */
    @Override
    public void onDestroy() {if (dialog != null && dialog.isShowing()) { dialog.dismiss();} super.onDestroy(); }

    /**
     * Shares the link text through the system chooser. If starting the chooser throws, a toast
     * says that sharing failed.
     */
    private void comparte (String variablecompartir) {
        try {
            Intent comparte = new Intent(Intent.ACTION_SEND); comparte.setType ("text/plain");comparte.putExtra (Intent.EXTRA_TEXT, variablecompartir);startActivity (Intent.createChooser (comparte, ""));
        } catch (Exception e) { Toast.makeText(titulares.this, "No se ha podido compartir, perdone las molestias.", Toast.LENGTH_SHORT).show();}
    }

    /**
     * Forces a full refresh: scroll to the top, show the dialog, empty all accumulators and the
     * copies of the shown list, then run a new ProgressTask. Because descripcionesmostradas is
     * empty, onPostExecute cannot fall back to the previous shown list.
     */
    private void cargadatos() {
        grid_main.setSelectionFromTop(0,0);

        // The same hour-based quote pick as in onCreate.
        int numfrase = new Random().nextInt(36) + 1; horaa = c.get(Calendar.HOUR_OF_DAY); diaanoa = c.get(Calendar.DAY_OF_YEAR); esteanoa = c.get(Calendar.YEAR);
        if ( horaa<7 ) {frase=frases[numfrase];}if ( horaa>=7 && horaa<13 ) {frase=frases1[numfrase];}if ( horaa>=13 && horaa<21 ) {frase=frases2[numfrase];}if ( horaa>=21 ) {frase=frases3[numfrase];}
        dialog = new ProgressDialog(titulares.this); dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); dialog.setMessage("Actualizando titulares.\nEspere por favor ...\n\n" + frase);dialog.show();

        // Emptying descripciones and descripcionesmuestra is required because cargaxml only
        // appends to them. Otherwise the previous run's records would be mixed in and used for the
        // duplicate check.
        userDetails2 = getSharedPreferences("DetalleTitularesInfo", MODE_PRIVATE); descripcionesantes = ""; detallesantes = ""; descripcionesmostradas = ""; detallesmostradas = "";
        descripciones = ""; detalles = "";descripcionesmuestra = ""; detallesmuestra = "";horamostradas = "";

        ProgressTask task = new ProgressTask(); task.execute();
    }

    /**
     * The sync menu item runs a full refresh.
     */
    private void sincronizar() {
        cargadatos();
    }

    /**
     * Lets the user pick date order (F) or per-feed order (P). The choice is saved to TipoOrden,
     * and a full refresh rebuilds the list in that order.
     */
    private void ordenar() {

        final CharSequence[] items = { "Ordenar por fecha y hora", "Ordenar por tipo prensa"};

        AlertDialog.Builder builder = new AlertDialog.Builder(titulares.this);
        builder.setTitle("Ordenar / actualizar:");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The field tipoorden is set before cargadatos, because doInBackground reads it to
                // decide whether to sort.
                if (item == 0) {

                    userDetails4 = getSharedPreferences("TipoOrden", MODE_PRIVATE);
                    edit4 = userDetails4.edit();
                    edit4.clear();
                    edit4.putString("orden", "F");
                    edit4.commit();
                    tipoorden = "F";

                    cargadatos();
                }
                if (item == 1) {

                    userDetails4 = getSharedPreferences("TipoOrden", MODE_PRIVATE);
                    edit4 = userDetails4.edit();
                    edit4.clear();
                    edit4.putString("orden", "P");
                    edit4.commit();
                    tipoorden = "P";

                    cargadatos();
                }
            }
        });
        // Cerrar only closes the dialog, since its handler does nothing.
        builder.setPositiveButton("Cerrar", new DialogButtonClickHandler());
        builder.show();

    }

    /**
     * A click handler that does nothing, used for the Cerrar buttons; the dialog closes by itself.
     */
    public class DialogButtonClickHandler implements DialogInterface.OnClickListener
    {
        public void onClick( DialogInterface dialog, int clicked){
        }
    }

    /**
     * Replaces acute-accented vowels in both cases with plain ones. Other characters, including ñ
     * and ü, are left unchanged. Example: "Educación" gives "Educacion".
     */
    static String removerTildes(String cadena) {
        cadena = cadena.replace("Á","A");cadena = cadena.replace("É","E");cadena = cadena.replace("Í","I");
        cadena = cadena.replace("Ó","O");cadena = cadena.replace("Ú","U");cadena = cadena.replace("á","a");
        cadena = cadena.replace("é","e");cadena = cadena.replace("í","i");cadena = cadena.replace("ó","o");
        cadena = cadena.replace("ú","u");
        return cadena;
    }

    /**
     * Adds the search box. Both of its listeners filter the same way, live while typing and again
     * on submit.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) { getMenuInflater().inflate(R.menu.menu_titulares, menu);
        final SearchView searchView=(SearchView)menu.findItem(R.id.app_bar_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {searchView.clearFocus();
                String filtradas = ""; String enlaces = "";
                // The filter always starts from mdescripcion and mdetalle, the full list, so both
                // narrowing and widening the query work. Entries and links are filtered together
                // so their indexes stay matched.
                for(int i=0; i<mdescripcion.length;i++){
                    String[] partes = mdescripcion[i].split(";;:;;");
                    // Matching ignores acute accents, case and all whitespace on both sides, and
                    // checks both the title part and the source-and-date part. Example: the query
                    // "ultima hora" matches "ÚltimaHora". An empty query keeps every row.
                    if (query.equals("") || removerTildes(partes[0]).toLowerCase().replaceAll("\\s+", "").contains(removerTildes(query).toLowerCase().replaceAll("\\s+", ""))
                            || removerTildes(partes[1]).toLowerCase().replaceAll("\\s+", "").contains(removerTildes(query).toLowerCase().replaceAll("\\s+", ""))) {
                        // Matches are joined with ;;;;; and split on the same separator below.
                        filtradas=filtradas+mdescripcion[i] + ";;;;;"; enlaces=enlaces+mdetalle[i] + ";;;;;";
                    }
                }
                // No match gives one blank row linked to about:blank. It is built with ;;;;, so it
                // survives the ;;;;; split as a single element, and the adapter shows it with no
                // date line.
                if (filtradas.equals("")) {filtradas = " ;;:;; ;;;;"; enlaces = "about:blank;;;;";}
                // Only the display arrays change, and mdescripcion and mdetalle keep the full list
                // for the next query.
                cdescripcion=filtradas.split(";;;;;");cdetalle=enlaces.split(";;;;;");grid_main.invalidateViews();grid_main.setSelection(0);

                // Returning false lets the SearchView run its default submit action.
                return false;
            }

            // The same filter as on submit, run on each change, so the rows narrow while the user
            // types.
            @Override
            public boolean onQueryTextChange(String query) {
                String filtradas = ""; String enlaces = "";
                for(int i=0; i<mdescripcion.length;i++){
                    String[] partes = mdescripcion[i].split(";;:;;");
                    if (query.equals("") || removerTildes(partes[0]).toLowerCase().replaceAll("\\s+", "").contains(removerTildes(query).toLowerCase().replaceAll("\\s+", ""))
                            || removerTildes(partes[1]).toLowerCase().replaceAll("\\s+", "").contains(removerTildes(query).toLowerCase().replaceAll("\\s+", ""))) {
                        filtradas=filtradas+mdescripcion[i] + ";;;;;"; enlaces=enlaces+mdetalle[i] + ";;;;;";
                    }
                }
                if (filtradas.equals("")) {filtradas = " ;;:;; ;;;;"; enlaces = "about:blank;;;;";}
                cdescripcion=filtradas.split(";;;;;");cdetalle=enlaces.split(";;;;;");grid_main.invalidateViews();grid_main.setSelection(0);

                return false;
            }
        }); return true;
    }

    /**
     * Moves the font step one up or one down, or resets it to 0, then saves it in AppletraT. It
     * starts this activity again with CLEAR_TOP so the rows are rebuilt at the new size. Example:
     * two Aumentar picks from 0 give step 2, a title size of 22.
     */
    private void letra() {

        final CharSequence[] items = { "Aumentar", "Disminuir" , "Predeterminada"};

        AlertDialog.Builder builder = new AlertDialog.Builder(titulares.this);
        builder.setTitle("Tamaño de letra:");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {

                    letras = letras + 1;
                    editlettra = settingsletra.edit();editlettra.clear();editlettra.putString("tamano", letras.toString()); editlettra.commit();
                    // On the restart the CargaTitulares flag is already SI, so a list under 45
                    // minutes old is reused instead of fetched again.
                    Intent intent = new Intent(); intent.setClass(titulares.this, titulares.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);

                }
                if (item == 1) {

                    letras = letras - 1;
                    editlettra = settingsletra.edit();editlettra.clear();editlettra.putString("tamano", letras.toString()); editlettra.commit();
                    Intent intent = new Intent(); intent.setClass(titulares.this, titulares.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);

                }
                if (item == 2) {

                    letras = 0;
                    editlettra = settingsletra.edit();editlettra.clear();editlettra.putString("tamano", letras.toString()); editlettra.commit();
                    Intent intent = new Intent(); intent.setClass(titulares.this, titulares.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);startActivity(intent);

                }

            }
        }); builder.setPositiveButton("Cerrar", new DialogButtonClickHandler()); builder.show();
    }

    /**
     * Menu dispatch: ordenar picks the order, sincronizar refreshes, the item with id volver opens
     * the font dialog, inicio goes home through the interstitial, and configurar opens
     * titularescheck.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { int id = item.getItemId();
         if (id == R.id.ordenar) {ordenar(); } if (id == R.id.sincronizar) {sincronizar(); } if (id == R.id.volver) {letra(); }
            // pulsado is set before the ad is shown, so the ad's callbacks go to Inicio instead of
            // Opciones.
            if (id == R.id.inicio) { pulsado = "S";
                if ( mInterstitialAd !=null ) { mInterstitialAd.show(titulares.this); }
                else { Intent intent = new Intent(); intent.setClass(titulares.this, Inicio.class); intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(intent); }
         } if (id == R.id.configurar) { Intent intent = new Intent(); intent.setClass(titulares.this, titularescheck.class); intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(intent); }

        return super.onOptionsItemSelected(item);
    }
}
