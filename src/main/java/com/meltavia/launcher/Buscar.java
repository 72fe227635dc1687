/*
 * Shows a searchable grid of web and app shortcuts built from the fixed dopciones table, and opens
 * the chosen entry as an installed app, as an in-app Navegador page or through an external browser
 * chooser. onCreate copies the table without its two appinterna records, sorts the copy by display
 * name through ordenar and keeps one record per run of equal names. It stores that list in
 * madapter and shows it through dinicio and ImageAdapter. The SearchView listeners rebuild dinicio
 * from madapter whenever the query is typed or submitted. Taps go to cargapagina and long presses
 * to guardapagina, and the theme, the last tapped position, the browser hand-off and the
 * favourites all pass through SharedPreferences files.
 */
package com.meltavia.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Activity whose fields are shared state between onCreate, the grid listeners, ImageAdapter and
 * the search listeners. dinicio is the list on screen and madapter the full sorted list it is
 * filtered from, so any code that changes what the grid shows must replace dinicio and then redraw
 * the grid.
 */
public class Buscar extends AppCompatActivity {

    /**
     * Preferences handle pointed at whichever file a method needs next: NavegadorInfo before the
     * in-app browser is opened, and LauncherFavoritos when favourites are read or added. Each
     * method reassigns it before use, so its previous value does not matter.
     */
    SharedPreferences userDetails;

    SharedPreferences userDetails2;

    /**
     * Handle on ListaPosicionInicialDet. Its posicion key carries the tapped grid index from the
     * click listener to the next onCreate of this screen, which reads it, scrolls the grid there
     * and resets it to 0.
     */
    SharedPreferences userDetailsLista;

    /**
     * Grid of circular icons with captions. Its cells come from ImageAdapter, so a change to what
     * it shows is made by replacing dinicio and then calling invalidateViews.
     */
    GridView grid_main2;

    /**
     * Banner view loaded at the end of onCreate inside a try block, so a failure there leaves the
     * rest of the screen working.
     */
    private AdView mAdView;

    String[] linea = {""};

    List<ResolveInfo> packs ;

    String[] tiposs = {""};

    /**
     * Records currently on screen, in the semicolon-separated format of dopciones. onCreate fills
     * it with the sorted, de-duplicated list, and the search listeners replace it with a filtered
     * subset or set it to null when nothing matches, which ImageAdapter.getCount turns into an
     * empty grid. Click and long-press positions index this array, so they name the record the
     * user actually sees, even in a filtered view.
     */
    String[] dinicio = {""};

    LinearLayout informacion1;

    /**
     * Header layout recoloured in onCreate to the same colour as the toolbar for the stored theme.
     */
    LinearLayout cabecera;

    /**
     * Outer container of the list: it gets a solid colour for the colour themes and a drawable
     * background for Cielo and Oscuro.
     */
    LinearLayout l1;

    String linea1 = "";

    /**
     * Raw text read from the posicion key; it is empty when nothing was ever stored.
     */
    String posicionguardada;

    /**
     * Parsed form of posicionguardada, used only to decide whether the grid has to scroll.
     */
    Integer posiciona;

    /**
     * Editor reused across three preference files. Each use calls clear() before putting values,
     * and on commit clear() empties every key of that file, so only the keys written in that same
     * batch remain afterwards.
     */
    SharedPreferences.Editor editlista;

    String pulsado = "N";

    /**
     * Fixed catalogue of shortcuts. Records hold six fields separated by semicolons: group,
     * display name, subgroup, URL or appinterna, drawable name for the icon, and Android package
     * name or the marker nohaynada when no app is tied to the record. cargapagina reads fields 0
     * to 5 by index, getView reads fields 1 and 4, and ordenar and the de-duplication loop read
     * only field 1. The full record text is what favourites store and match on. The same name can
     * appear under several groups, which is why onCreate keeps one record per name.
     */
    String[] dopciones = {
            "Utilidades;Google;Buscar;https://www.google.es/;google;com.google.android.googlequicksearchbox",
            "Utilidades;Bing;Buscar;https://www.bing.com/?cc=es;bing;com.microsoft.bing",
            "Utilidades;Yahoo;Buscar;https://es.search.yahoo.com/;yahoo;com.yahoo.mobile.client.android.search",
            "Utilidades;ChatGpt;Buscar;https://chat.openai.com;chatgpt;com.openaibot.chat",
            "Utilidades;Duckduckgo;Buscar;https://duckduckgo.com/;duckduckgo;com.duckduckgo.mobile.android",
            "Utilidades;Wolfram Alpha;Buscar;https://www.wolframalpha.com/;wolframalpha;com.wolfram.android.alpha",
            "Utilidades;Calculadora;Calculadora;https://www.google.es/search?q=calculadora;google;com.google.android.calculator",
            "Utilidades;Calcular iva;Calculadora;http://www.calculariva.es/;iva;sebastien.bouneb.calculer_tva_france",
            "Utilidades;Científica;Calculadora;http://web2.0calc.com/;calc;com.britnex.web20calc_free",
            "Utilidades;Imc;Calculadora;https://www.yazio.com/es/calculadora-imc;yazio;com.yazio.android",
            "Utilidades;Calendario 365;Calendarios;https://www.calendario-365.es/;calendariotres;nohaynada",
            "Utilidades;Laboral;Calendarios;https://www.seg-social.es/wps/portal/wss/internet/CalendarioLaboral/;segsocial;nohaynada",
            "Utilidades;Google;Calendarios;https://www.google.com/calendar;gmail;com.google.android.calendar",
            "Utilidades;DiaDe;Calendarios;https://www.diainternacionalde.com/;diainternacionalde;nohaynada",
            "Utilidades;Fútbol;Calendarios;https://www.movistarplus.es/liga-santander/calendario-liga-santander;movistarplus;nohaynada",
            "Utilidades;Formula1;Calendarios;https://www.formula1.com/en/racing/2023.html;formulauno;com.softpauer.f1timingapp2014.basic",
            "Utilidades;Motogp;Calendarios;https://www.motogp.com/es/calendar;motogp;com.dorna.officialmotogp",
            "Utilidades;Acb;Calendarios;https://www.acb.com/calendario;acb;com.acb.www",
            "Utilidades;Horarios;Calendarios;https://www.timeanddate.com/;timeanddate;com.timeanddate.worldclock",
            "Utilidades;Horóscopo;Calendarios;https://www.esperanzagraciaoficial.es/;horoscopo;com.astrolink.webapp",
            "Utilidades;Lunar;Calendarios;https://www.tutiempo.net/luna/fases.htm;lunar;nohaynada",
            "Utilidades;Rae;Diccionarios;https://www.rae.es;rae;es.rae.dle",
            "Utilidades;Wikipedia;Diccionarios;https://es.wikipedia.org/;wikipedia;org.wikipedia",
            "Utilidades;Sueños;Diccionarios;https://mis-suenos.org/interpretaciones/;euroresidentes;crazybee.com.dreambookrus",
            "Utilidades;Traductor;Diccionarios;https://translate.google.es;translate;com.google.android.apps.translate",
            "Utilidades;Word reference;Diccionarios;https://www.wordreference.com/es/;wordreference;com.wordreference",
            "Utilidades;Gmail;Correo;https://www.google.com/accounts/ServiceLogin?service=mail&passive=true&rm=false&continue=http%3A%2F%2Fmail.google.com%2Fmail%2F%3Fhl%3Des%26tab%3Dwm%26ui%3Dhtml%26zy%3Dl&bsv=1eic6yu9oa4y3&scc=1&ltmpl=default&ltmplcache=2&hl=es;gmail;com.google.android.gm",
            "Utilidades;Yahoo Mail;Correo;https://login.yahoo.com/config/login_verify2?.src=ym&.intl=es;yahoo;com.yahoo.mobile.client.android.mail",
            "Utilidades;Outlook;Correo;https://www.microsoft.com/es-es/microsoft-365/outlook/email-and-calendar-software-microsoft-outlook;outlook;com.microsoft.office.outlook",
            "Utilidades;Arts and culture;Información;https://artsandculture.google.com/explore;google;com.google.android.apps.cultural",
            "Utilidades;Change;Información;https://www.change.org/;change;nohaynada",
            "Utilidades;Guia verde;Información;https://www.guiaverde.com/guia-de-plantas/;guiaverde;nohaynada",
            "Utilidades;Posición;Información;http://www.mundivideo.com/coordenadas.htm;mundivideo;nohaynada",
            "Utilidades;Proverbia;Información;https://www.proverbia.net/;proverbia;nohaynada",
            "Utilidades;Test velocidad;Información;https://www.testdevelocidad.es/;testdevelocidad;org.zwanoo.android.speedtest",
            "Utilidades;Milanuncios;Información;https://www.milanuncios.com/;milanuncios;com.muba.anuncios",
            "Utilidades;Paginas amarillas;Información;https://www.paginasamarillas.es;paginasamarillas;nohaynada",
            "Utilidades;Gobierno;Trámites;https://administracion.gob.es/;segsocial;nohaynada",
            "Utilidades;Boe;Trámites;https://www.boe.es;boe;nohaynada",
            "Utilidades;Correos;Trámites;https://www.correos.es/es/es/particulares;correos;es.correos.widget",
            "Utilidades;Defensor pueblo;Trámites;https://www.defensordelpueblo.es;defensordelpueblo;nohaynada",
            "Utilidades;Guardia civil;Trámites;https://www.guardiacivil.es/;gguardiacivil;nohaynada",
            "Utilidades;Policia;Trámites;https://www.policia.es;policia;nohaynada",
            "Utilidades;Documentos;Online;https://www.docs.google.com/document/create?hl=es;google;com.google.android.apps.docs.editors.docs",
            "Utilidades;Doodle;Online;https://www.doodle.com/?locale=es;doodle;com.doodle.android",
            "Utilidades;Dropbox;Online;https://www.dropbox.com/;dropbox;com.dropbox.android",
            "Utilidades;Evernote;Online;https://evernote.com/intl/es;evernote;com.evernote",
            "Utilidades;Hofmann;Online;https://www.hofmann.es;hofmann;om.hofmann.hofmann",
            "Utilidades;Office;Online;https://www.office.com/;office;com.microsoft.office.officehubrow",
            "Utilidades;Paint;Online;https://www.paint.sumo.app/?lang=es;sumo;app.sumo.twa",
            "Utilidades;Pixlr;Online;https://www.pixlr.com/;pixlr;com.pixlr.express",
            "Utilidades;Remember the milk;Online;https://www.rememberthemilk.com/;rememberthemilk;com.rememberthemilk.MobileRTM",
            "Utilidades;Wordpress;Online;https://es.wordpress.com/;wordpress;org.wordpress.android",
            "Utilidades;Zoho;Online;https://www.zoho.com/;zoho;com.zoho.crm",
            "Social;Whatsapp;Conecta;https://web.whatsapp.com;whatshap;com.whatsapp",
            "Social;Tiktok;Conecta;https://www.tiktok.com;tiktok;com.zhiliaoapp.musically",
            "Social;Instagram;Conecta;https://www.instagram.com;instagram;com.instagram.android",
            "Social;Twitch;Conecta;https://www.twitch.tv/;twitch;tv.twitch.android.app",
            "Social;Youtube;Conecta;https://www.youtube.es;youtube;com.google.android.youtube",
            "Social;Snapchat;Conecta;https://www.snapchat.com/;snapchat;com.snapchat.android",
            "Social;Telegram;Conecta;https://web.telegram.org;telegram;org.telegram.messenger",
            "Social;Discord;Conecta;https://discord.com/;discord;com.discord",
            "Social;Facebook;Conecta;https://www.facebook.com;facebook;com.facebook.katana",
            "Social;Twitter;Conecta;https://www.twitter.com;twitter;com.twitter.android",
            "Social;Flickr;Conecta;https://www.flickr.com/;flickr;com.flickr.android",
            "Social;Pinterest;Conecta;https://www.pinterest.es/;pinterest;com.pinterest",
            "Social;Forocoches;Conecta;https://www.forocoches.com;forocoches;nohaynada",
            "Social;Reddit;Conecta;https://www.reddit.com;reddit;com.reddit.frontpage",
            "Social;Teams;Conecta;https://www.microsoft.com/es-es/microsoft-teams/log-in;teams;com.microsoft.teams",
            "Social;Skype;Conecta;https://www.skype.com/es/;skype;com.skype.raider",
            "Social;Zoom;Conecta;https://zoom.us/;zoom;us.zoom.videomeetings",
            "Social;Webex;Conecta;https://www.webex.com/video-conferencing;webex;com.cisco.webex.meetings",
            "Social;Vimeo;Conecta;https://www.vimeo.com;vimeo;com.vimeo.android.videoapp",
            "Social;Meetic;Conecta;https://www.meetic.es/;meetic;net.ilius.android.meetic",
            "Social;Tinder;Conecta;https://tinder.com/es-ES;tinder;com.tinder",
            "Tiempo;Tiempo;Consulta;appinterna;ytiempo;nohaynada",
            "Tiempo;Aemet;Consulta;https://www.aemet.es;aemet;es.aemet",
            "Tiempo;Eltiempo;Consulta;https://www.eltiempo.es;eltiempo;es.eltiempo.weatherapp",
            "Tiempo;Infonieve;Consulta;https://infonieve.es;infonieve;nohaynada",
            "Tiempo;Weather;Consulta;https://weather.com/redir?locale=es-ES;weather;com.weather.Weather",
            "Tiempo;Accu weather;Consulta;https://www.accuweather.com/;accuweather;com.accuweather.android",
            "Noticias;20Minutos;Nacional;https://www.20minutos.es/;minutos;com.pocketwidget.veinte_minutos",
            "Noticias;Abc;Nacional;https://www.abc.es/;abc;com.vocento.abc",
            "Noticias;Businessinsider;Nacional;https://www.businessinsider.es/;businessinsider;com.freerange360.mpp.businessinsider",
            "Noticias;Cadenaser;Nacional;https://cadenaser.com/;cadenaser;com.prisaradio.replicapp.cadenaser",
            "Noticias;Cincodias;Nacional;https://cincodias.elpais.com/;cincodias;com.elpais.elpais",
            "Noticias;Cine mas comics;Nacional;https://www.cinemascomics.com/;cinemascomics;nohaynada",
            "Noticias;Cope;Nacional;https://www.cope.es;cope;com.cope.radio",
            "Noticias;Dailymotion;Nacional;https://www.dailymotion.com/es;dailymotion;com.dailymotion.dailymotion",
            "Noticias;Diario critico;Nacional;https://www.diariocritico.com;diariocritico;nohaynada",
            "Noticias;Diario farma;Nacional;https://diariofarma.com/;diariofarma;nohaynada",
            "Noticias;Diario medico;Nacional;https://www.diariomedico.com;diariomedico;nohaynada",
            "Noticias;Efe;Nacional;https://efe.com;efenew;nohaynada",
            "Noticias;El confidencial;Nacional;https://www.elconfidencial.com/;elconfidencial;com.elconfidencial.rss",
            "Noticias;El diario;Nacional;https://www.eldiario.es;eldiario;es.eldiario.app",
            "Noticias;El economista;Nacional;https://www.eleconomista.es;eleconomista;com.moran.eleconomista",
            "Noticias;El espanol;Nacional;https://www.elespanol.com;elespanol;com.elespanol",
            "Noticias;El imparcial;Nacional;https://www.elimparcial.es;elimparcial;nohaynada",
            "Noticias;El independiente;Nacional;https://www.elindependiente.com;elindependiente;com.prd.elindependiente",
            "Noticias;El mundo;Nacional;https://www.elmundo.es/;elmundo;com.gi.elmundo.main",
            "Noticias;El pais;Nacional;https://elpais.com/;elpais;com.elpais.elpais",
            "Noticias;El plural;Nacional;https://www.elplural.com/;elplural;com.marfeel.cherokee.www.elplural.com",
            "Noticias;Es diario;Nacional;https://www.esdiario.com/;esdiario;com.app.esdiario",
            "Noticias;Espinof;Nacional;https://www.espinof.com/;blogdecine;nohaynada",
            "Noticias;Estrella digital;Nacional;https://www.estrelladigital.es;estrelladigital;nohaynada",
            "Noticias;Euronews;Nacional;https://es.euronews.com/;euronewsnew;com.euronews.express",
            "Noticias;Europa press;Nacional;https://www.europapress.es;europapress;nohaynada",
            "Noticias;Expansion;Nacional;https://www.expansion.com/;expansion;com.iphonedroid.expansion",
            "Noticias;Fotogramas;Nacional;https://www.fotogramas.es;fotogramas;nohaynada",
            "Noticias;Gaceta;Nacional;https://www.gaceta.es/;lagacetanew;com.newspaperdirect.lagaceta.android",
            "Noticias;Huffington post;Nacional;https://www.huffingtonpost.es;huffingtonpost;com.huffingtonpost.android",
            "Noticias;Infolibre;Nacional;https://www.infolibre.es/;infolibrenew;nohaynada",
            "Noticias;Kiosko;Nacional;https://es.kiosko.net/;kiosko;com.newspaperdirect.kioskoymas.android.hc",
            "Noticias;La informacion;Nacional;https://www.lainformacion.com;lainformacion;com.epi.diarioinformacion",
            "Noticias;La razon;Nacional;https://www.larazon.es;larazon;es.larazon.android.webcontainer",
            "Noticias;La vanguardia;Nacional;https://www.lavanguardia.com/;lavanguardia;com.direction",
            "Noticias;Libertad digital;Nacional;https://www.libertaddigital.com;libertaddigital;com.libertaddigital.ld",
            "Noticias;Maldita;Nacional;https://www.maldita.es/;maldita;es.maldita.app",
            "Noticias;Meneame;Nacional;https://www.meneame.net;meneame;net.meneame.app",
            "Noticias;Merca2;Nacional;https://www.merca2.es/;mercados;nohaynada",
            "Noticias;Muy interesante;Nacional;https://www.muyinteresante.es;muyinteresante;nohaynada",
            "Noticias;Nius diario;Nacional;https://www.niusdiario.es/;nius;es.mediaset.nius",
            "Noticias;Noticias google;Nacional;https://news.google.es;newsgoogle;com.google.android.apps.magazines",
            "Noticias;Okdiario;Nacional;https://www.okdiario.com/;okdiario;nohaynada",
            "Noticias;Ondacero;Nacional;https://www.ondacero.es;ondacero;com.antena3.ondaceroradio",
            "Noticias;Periodista digital;Nacional;https://www.periodistadigital.com;periodistadigital;nohaynada",
            "Noticias;Publico;Nacional;https://www.publico.es;publico;nohaynada",
            "Noticias;Que;Nacional;https://www.que.es;que;nohaynada",
            "Noticias;Quo;Nacional;https://quo.eldiario.es/;quo;nohaynada",
            "Noticias;Redaccion medica;Nacional;https://www.redaccionmedica.com/;redaccionmedica;nohaynada",
            "Noticias;Voz populi;Nacional;https://www.vozpopuli.com;vozpopuli;ddoers.vozpopuli",
            "Noticias;As;Deportes;https://www.as.com/;as;es.mmip.prisacom.as",
            "Noticias;Besoccer;Deportes;https://www.besoccer.com/;besoccer;com.resultadosfutbol.mobile",
            "Noticias;Eurosport;Deportes;https://www.eurosport.es;eurosport;com.eurosport",
            "Noticias;F1Aldia;Deportes;https://www.f1aldia.com;f1aldia;nohaynada",
            "Noticias;Marca;Deportes;https://www.marca.com;marca;com.iphonedroid.marca",
            "Noticias;Motogp;Deportes;https://www.motogp.com/es/;motogp;com.dorna.officialmotogp",
            "Noticias;Mundo deportivo;Deportes;https://www.mundodeportivo.com;mundodeportivo;com.grupogodo.mundodeportivo",
            "Noticias;Soymotor;Deportes;https://www.soymotor.com/;laf1;nohaynada",
            "Noticias;Sport;Deportes;https://www.sport.es;sport;com.grupozeta.sportes",
            "Noticias;Sportyou;Deportes;https://www.sportyou.es;sportyou;com.sportsyou.sportsYou",
            "Noticias;Bekia;Corazon;https://www.bekia.es/;bekia;nohaynada",
            "Noticias;Cosmo politan;Corazon;https://www.cosmopolitan.com/es/;cosmopolitan;com.bauermedia.de.epaper.cosmopolitan",
            "Noticias;Cuore;Corazon;https://www.elperiodico.com/es/cuore/;revistacuore;nohaynada",
            "Noticias;Diezminutos;Corazon;https://www.diezminutos.es;diezminutos;nohaynada",
            "Noticias;Divinity;Corazon;https://www.divinity.es/;divinity;nohaynada",
            "Noticias;Elle;Corazon;https://www.elle.com/es/;elle;com.ldf.elle.view",
            "Noticias;Glamour;Corazon;https://www.glamour.es/;glamour;de.condenast.glamourde",
            "Noticias;Harpers bazaar;Corazon;https://www.harpersbazaar.com/es/;harpersbazaar;uk.co.hearst.harpersbazaar",
            "Noticias;Hola;Corazon;https://www.hola.com;hola;com.hola.ipad.stdviewer",
            "Noticias;Informalia;Corazon;https://informalia.eleconomista.es/;informalia;com.moran.eleconomista",
            "Noticias;Instyle;Corazon;https://www.instyle.es/;instyle;es.rba.instyle.android",
            "Noticias;Lecturas;Corazon;https://www.lecturas.com/;lecturas;es.rba.lecturas.android",
            "Noticias;Marie Claire;Corazon;https://www.marie-claire.es/;marieclaire;com.webwag.marieclaire",
            "Noticias;Mens health;Corazon;https://www.menshealth.es;menshealth;com.maz.combo89",
            "Noticias;Mia;Corazon;https://www.miarevista.es/;mia;nohaynada",
            "Noticias;Mujerhoy;Corazon;https://www.mujerhoy.com/;mujerhoy;nohaynada",
            "Noticias;People;Corazon;https://www.peopleenespanol.com;people;nohaynada",
            "Noticias;Pronto;Corazon;https://www.pronto.es/;prontonew;nohaynada",
            "Noticias;Quemedices;Corazon;https://www.quemedices.es/;diezminutos;nohaynada",
            "Noticias;Revistas;Corazon;http://revistas.kiosko.net;kiosko;nohaynada",
            "Noticias;Semana;Corazon;https://www.semana.es;semana;com.semana",
            "Noticias;Smoda;Corazon;https://smoda.elpais.com/;smoda;nohaynada",
            "Noticias;Telva;Corazon;https://www.telva.com/;telva;nohaynada",
            "Noticias;Vanitatis;Corazon;https://vanitatis.elconfidencial.com/;vanitatis;com.elconfidencial.vanitatis",
            "Noticias;Vanity fair;Corazon;https://www.revistavanityfair.es;vanityfaire;uk.co.condenast.vanityfair.magazine",
            "Noticias;Vogue;Corazon;https://www.vogue.es;vogue;com.condenast.voguerunway",
            "Noticias;Woman;Corazon;https://woman.elperiodico.com/;woman;nohaynada",
            "Noticias;Yodona;Corazon;https://www.elmundo.es/yodona/;yodona;nohaynada",
            "Noticias;3Djuegos;Tecnologia;https://www.3djuegos.com/;juegosd;nohaynada",
            "Noticias;Adslzone;Tecnologia;https://www.adslzone.net;adslzone;nohaynada",
            "Noticias;Computer hoy;Tecnologia;https://www.computerhoy.com/;computerhoynew;nohaynada",
            "Noticias;El androide libre;Tecnologia;https://elandroidelibre.elespanol.com/;elandroidelibre;com.el.androide.libre",
            "Noticias;Elotrolado;Tecnologia;https://www.elotrolado.net;elotrolado;com.elotrolado.net",
            "Noticias;Engadget;Tecnologia;https://es.engadget.com/;engadget;nohaynada",
            "Noticias;Gizmodo;Tecnologia;https://es.gizmodo.com/;gizmodo;nohaynada",
            "Noticias;Hipertextual;Tecnologia;https://www.hipertextual.com/;alt1040;nohaynada",
            "Noticias;Info spyware;Tecnologia;https://www.infospyware.com;infospyware;nohaynada",
            "Noticias;Meristation;Tecnologia;https://as.com/meristation/;meristation;nohaynada",
            "Noticias;Tendencias 21;Tecnologia;https://tendencias21.levante-emv.com/;tendencias21;nohaynada",
            "Noticias;Vandal;Tecnologia;https://vandal.elespanol.com/;vandal;es.softwhisper.vandal.controller",
            "Noticias;Vidaextra;Tecnologia;https://www.vidaextra.com;vidaextra;nohaynada",
            "Noticias;Wwwhats new;Tecnologia;https://www.wwwhatsnew.com;wwwhatsnew;nohaynada",
            "Noticias;Xataka;Tecnologia;https://www.xataka.com;xataka;nohaynada",
            "Noticias;Abc sevilla;Regional;https://sevilla.abc.es/;abcdesevilla;com.vocento.abcsevilla",
            "Noticias;Aguaita;Regional;https://www.aguaita.cat;aguaita;nohaynada",
            "Noticias;Alcalahoy;Regional;https://www.alcalahoy.es/;alcalahoy;nohaynada",
            "Noticias;Andalucia informacion;Regional;https://www.andaluciainformacion.es;andaluciainformacion;es.andaluciainformacion.app",
            "Noticias;Ara;Regional;https://www.ara.cat/;aranew;cat.ara.android",
            "Noticias;Aragon television;Regional;http://www.aragontelevision.es/;aragontelevision;com.cartv.atv.movil",
            "Noticias;Atlantico;Regional;https://www.atlantico.net;atlantico;nohaynada",
            "Noticias;Avilared;Regional;https://www.avilared.com;avilared;nohaynada",
            "Noticias;Barcelona noticies;Regional;https://www.barcelonanoticies.com;barcelonanoticies;nohaynada",
            "Noticias;Berria;Regional;https://www.berria.eus/;berrianew;nohaynada",
            "Noticias;Blanes al dia;Regional;https://www.blanesaldia.com;blanesaldia;nohaynada",
            "Noticias;Canal extremadura;Regional;https://www.canalextremadura.es;canalextremadura;es.canalextremadura.ott",
            "Noticias;Canal sur;Regional;https://www.canalsur.es;canalsur;es.rtva.canalsurradio",
            "Noticias;Canarias 24Horas;Regional;http://www.canarias24horas.com/;canarias24horas;nohaynada",
            "Noticias;Canarias7;Regional;https://www.canarias7.es;canarias7;es.canarias7.android.rss",
            "Noticias;Cantabria liberal;Regional;https://www.cantabrialiberal.com/;cantabrialiberalnew;com.cbl.cantabrialiberal",
            "Noticias;Cartagena diario;Regional;https://www.cartagenadiario.es/;cartagenadiarionew;nohaynada",
            "Noticias;Catalunya diari;Regional;https://www.catalunyadiari.com/;catalunyadiari;com.catalunyadiari",
            "Noticias;Catalunya press;Regional;https://www.catalunyapress.cat/;catalunyapressnew;com.edsbestapps.catalunya",
            "Noticias;Ccma;Regional;https://www.ccma.cat/;ccmanew;cat.ccma.androidtv.tv3",
            "Noticias;Cmmedia;Regional;https://www.cmmedia.es/;rtvcm;com.rtvcm",
            "Noticias;Cronica global;Regional;https://cronicaglobal.elespanol.com;cronicaglobal;nohaynada",
            "Noticias;Crtvg;Regional;https://www.crtvg.es;crtvg;es.crtvg.app",
            "Noticias;Dbalears;Regional;https://www.dbalears.cat/;dbalearsnew;nohaynada",
            "Noticias;Dclm;Regional;https://www.dclm.es/;dclm;nohaynada",
            "Noticias;Deia;Regional;https://www.deia.eus/;deianew;eus.deia",
            "Noticias;Diari andorra;Regional;https://www.diariandorra.ad/;diariandorranew;nohaynada",
            "Noticias;Diari de girona;Regional;https://www.diaridegirona.cat;diaridegirona;es.epi.diaridegirona",
            "Noticias;Diari de sabadell;Regional;https://www.diaridesabadell.com/;diaridesabadellnew;nohaynada",
            "Noticias;Diari de tarragona;Regional;https://www.diaridetarragona.com;diaridetarragona;nohaynada",
            "Noticias;Diari de terrassa;Regional;https://www.diarideterrassa.com/;diarideterrassanew;nohaynada",
            "Noticias;Diario aragones;Regional;https://www.diarioaragones.com;diarioaragones;nohaynada",
            "Noticias;Diario bahia de cadiz;Regional;https://www.diariobahiadecadiz.com/;diariobahiadecadiz;es.escrol.DDC",
            "Noticias;Diario cordoba;Regional;https://www.diariocordoba.com;diariocordoba;com.grupozeta.epcordoba",
            "Noticias;Diario de almeria;Regional;https://www.diariodealmeria.es;diariodealmeria;es.escrol.DDA",
            "Noticias;Diario de avila;Regional;https://www.diariodeavila.es;diariodeavila;es.escrol.DA",
            "Noticias;Diario de avisos;Regional;https://diariodeavisos.elespanol.com/;diariodeavisos;nohaynada",
            "Noticias;Diario de boadilla;Regional;https://www.diariodeboadilla.es/;diariodeboadillanew;nohaynada",
            "Noticias;Diario de burgos;Regional;https://www.diariodeburgos.es;diariodeburgos;es.escrol.DB",
            "Noticias;Diario de cadiz;Regional;https://www.diariodecadiz.es/;diariodecadiz;es.escrol.DDC",
            "Noticias;Diario de ferrol;Regional;https://www.diariodeferrol.com/;diariodeferrolnew;nohaynada",
            "Noticias;Diario de ibiza;Regional;https://www.diariodeibiza.es;diariodeibiza;com.epi.diariodeibiza",
            "Noticias;Diario de jerez;Regional;https://www.diariodejerez.es/;diariodejerez;es.escrol.DDJ",
            "Noticias;Diario del alto aragon;Regional;https://www.diariodelaltoaragon.es;diariodelaltoaragon;nohaynada",
            "Noticias;Diario de leon;Regional;https://www.diariodeleon.es;diariodeleon;nohaynada",
            "Noticias;Diario de mallorca;Regional;https://www.diariodemallorca.es/;diariodemallorca;nohaynada",
            "Noticias;Diario de navarra;Regional;https://www.diariodenavarra.es;diariodenavarra;nohaynada",
            "Noticias;Diario de pontevedra;Regional;https://www.diariodepontevedra.es/;diariodepontevedra;es.escrol.DPO",
            "Noticias;Diario de pozuelo;Regional;https://www.diariodepozuelo.es/;diariodepozuelonew;nohaynada",
            "Noticias;Diario de sevilla;Regional;https://www.diariodesevilla.es;diariodesevilla;es.escrol.DDS",
            "Noticias;Diario de teruel;Regional;https://www.diariodeteruel.es;diariodeteruel;com.webdreams.diariodeteruel",
            "Noticias;Diario de valladolid;Regional;https://diariodevalladolid.elmundo.es/;diariodevalladolid;nohaynada",
            "Noticias;Diario informacion;Regional;https://www.informacion.es/;diarioinformacion;com.epi.diarioinformacion",
            "Noticias;Diario jaen;Regional;https://www.diariojaen.es;diariojaen;nohaynada",
            "Noticias;Diario palentino;Regional;https://www.diariopalentino.es;diariopalentino;es.escrol.DP",
            "Noticias;Diario sur;Regional;https://www.diariosur.es;diariosur;com.vocento.sur",
            "Noticias;Diario vasco;Regional;https://www.diariovasco.com;diariovasco;com.vocento.diariovasco",
            "Noticias;Digital extremadura;Regional;https://www.digitalextremadura.com/;digitalextremaduranew;nohaynada",
            "Noticias;Digital sevilla;Regional;http://www.digitalsevilla.com/;digitalsevilla;nohaynada",
            "Noticias;Directa;Regional;https://www.directa.cat;directa;nohaynada",
            "Noticias;Dontstop madrid;Regional;http://www.dontstopmadrid.com;dontstopmadrid;nohaynada",
            "Noticias;Dream alcala;Regional;https://www.dream-alcala.com/;dream;nohaynada",
            "Noticias;Eitb;Regional;https://www.eitb.eus/;eitb;com.eitb.nahieran",
            "Noticias;El3Devuit;Regional;https://www.el3devuit.cat/;eldevuitnew;nohaynada",
            "Noticias;El9Nou;Regional;https://www.el9nou.cat/;elnounew;cat.el9nou.app",
            "Noticias;El adelantado;Regional;https://www.eladelantado.com;eladelantado;ccyt.segovia.eladelantado",
            "Noticias;El comercio;Regional;https://www.elcomercio.es;elcomerciodigital;com.vocento.elcomerciodigital",
            "Noticias;El correo;Regional;https://www.elcorreo.com/;elcorreonew;com.vocento.correovizcaya",
            "Noticias;El correo de burgos;Regional;https://elcorreodeburgos.elmundo.es/;elcorreodeburgos;nohaynada",
            "Noticias;El correo gallego;Regional;https://www.elcorreogallego.es/;elcorreogallego;nohaynada",
            "Noticias;El correo web;Regional;https://www.elcorreoweb.es;correoandalucia;nohaynada",
            "Noticias;El dia;Regional;https://www.eldia.es;eldia;com.epi.eldia",
            "Noticias;El dia de cordoba;Regional;https://www.eldiadecordoba.es;eldiadecordoba;es.escrol.EDC;nohaynada",
            "Noticias;El dia de zamora;Regional;https://www.eldiadezamora.es/;eldiadezamora;nohaynada",
            "Noticias;El diario alerta;Regional;https://www.eldiarioalerta.com/;eldiarioalerta;nohaynada",
            "Noticias;El diario cantabria;Regional;https://eldiariocantabria.publico.es/;eldiariocantabria;nohaynada",
            "Noticias;El diario de canarias;Regional;https://www.diariodecanarias.es/;eldiariodecanarias;nohaynada",
            "Noticias;El diario montanes;Regional;https://www.eldiariomontanes.es;eldiariomontanes;com.vocento.diariomontanes",
            "Noticias;El faro de ceuta;Regional;https://www.elfarodeceuta.es/;elfarodigital;nohaynada",
            "Noticias;El faro del guadarrama;Regional;https://www.elfarodelguadarrama.com/;elfarodelguadarramanew;nohaynada",
            "Noticias;El hierro digital;Regional;https://www.elhierrodigital.es;elhierrodigital;nohaynada",
            "Noticias;El ideal gallego;Regional;https://www.elidealgallego.com/;elidealgallegonew;com.elidealgallego.android",
            "Noticias;El mon;Regional;https://www.elmon.cat/;monnew;nohaynada",
            "Noticias;El nacional;Regional;https://www.elnacional.cat;elnacionalcat;cat.elnacional.elmeunacional",
            "Noticias;El norte de castilla;Regional;https://www.elnortedecastilla.es;nortecastilla;com.vocento.nortecastilla",
            "Noticias;El periodico;Regional;https://www.elperiodico.com;elperiodico;com.grupozeta.elperiodico",
            "Noticias;El periodico de aragon;Regional;https://www.elperiodicodearagon.com;elperiodicodearagon;com.grupozeta.eparagon",
            "Noticias;El periodico de castillayleon;Regional;https://diariodecastillayleon.elmundo.es/;epcyl;nohaynada",
            "Noticias;El periodico extremadura;Regional;https://www.elperiodicoextremadura.com;elperiodicoextremadura;com.grupozeta.epextremadura",
            "Noticias;El periodico mediterraneo;Regional;https://www.elperiodicomediterraneo.com;elperiodicomediterraneo;com.grupozeta.epmediterraneo",
            "Noticias;El progreso;Regional;https://www.elprogreso.es/;elprogresonew;nohaynada",
            "Noticias;El pueblo de ceuta;Regional;https://www.elpueblodeceuta.es/;elpueblodeceutanew;nohaynada",
            "Noticias;El puntavui;Regional;https://www.elpuntavui.cat/;avui;nohaynada",
            "Noticias;El ripolles;Regional;https://www.elripolles.com;elripolles;nohaynada",
            "Noticias;Enoticies;Regional;https://www.e-noticies.cat;enoticies;nohaynada",
            "Noticias;Esdiari;Regional;https://www.esdiari.com/;esdiarinew;nohaynada",
            "Noticias;Europasur;Regional;https://www.europasur.es;europasur;es.escrol.EUS",
            "Noticias;Faro de vigo;Regional;https://www.farodevigo.es/;farodevigo;es.epi.vigo",
            "Noticias;Fuenlabrada noticias;Regional;https://www.fuenlabradanoticias.com;fuenlabradanoticias;nohaynada",
            "Noticias;Galicia confidencial;Regional;https://www.galiciaconfidencial.com;galiciaconfidencial;nohaynada",
            "Noticias;Galiciae;Regional;https://www.galiciae.com;galiciae;nohaynada",
            "Noticias;Gente digital;Regional;http://www.gentedigital.es/;gentedigital;nohaynada",
            "Noticias;Girona noticies;Regional;https://www.gironanoticies.com;gironanoticies;nohaynada",
            "Noticias;Granada digital;Regional;https://www.granadadigital.es;granadadigital;com.intelligenia.mobile.granada_digital",
            "Noticias;Granada hoy;Regional;https://www.granadahoy.com/;granadahoynew;es.escrol.GH",
            "Noticias;Heraldo;Regional;https://www.heraldo.es;heraldo;es.heraldo",
            "Noticias;Heraldo diario de soria;Regional;https://heraldodiariodesoria.elmundo.es/;heraldodesoria;nohaynada",
            "Noticias;Hora jaen;Regional;https://www.horajaen.com;horajaen;nohaynada",
            "Noticias;Hoy;Regional;https://www.hoy.es;hoy;com.vocento.hoy",
            "Noticias;Huelva24;Regional;https://www.huelva24.com;huelvacuatro;nohaynada",
            "Noticias;Huelva informacion;Regional;https://www.huelvainformacion.es;huelvainformacion;es.escrol.HUI",
            "Noticias;Ideal;Regional;https://www.ideal.es;ideal;com.vocento.idealgranada",
            "Noticias;La cerca;Regional;https://www.lacerca.com;lacerca;nohaynada",
            "Noticias;La comarca;Regional;https://www.lacomarca.net;lacomarca;nohaynada",
            "Noticias;La cronica;Regional;https://www.lacronica.net;lacronica;nohaynada",
            "Noticias;La cronica badajoz;Regional;https://lacronicadebadajoz.elperiodicoextremadura.com/;lacronicabadajoznew;nohaynada",
            "Noticias;La gaceta de salamanca;Regional;https://www.lagacetadesalamanca.es;lagacetadesalamanca;nohaynada",
            "Noticias;La manyana;Regional;https://www.lamanyana.cat/;lamanyana;nohaynada",
            "Noticias;La nueva cronica;Regional;https://www.lanuevacronica.com/;lanuevacronica;nohaynada",
            "Noticias;Lanza digital;Regional;https://www.lanzadigital.com;lanzadigital;nohaynada",
            "Noticias;La opinion coruna;Regional;https://www.laopinioncoruna.es/;laopinioncorunanew;es.epi.coruna",
            "Noticias;La opinion de malaga;Regional;https://www.laopiniondemalaga.es;laopiniondemalaga;es.epi.malaga",
            "Noticias;La opinion de murcia;Regional;https://www.laopiniondemurcia.es/;laopiniondemurcianew;es.epi.murcia",
            "Noticias;La opinion de zamora;Regional;https://www.laopiniondezamora.es;laopiniondezamora;es.epi.zamora",
            "Noticias;La provincia;Regional;https://www.laprovincia.es/;laprovincianew;com.epi.laprovincia",
            "Noticias;La region;Regional;https://www.laregion.es/;laregionnew;es.laregion",
            "Noticias;La republica;Regional;https://www.larepublica.es;larepublica;nohaynada",
            "Noticias;La rioja;Regional;https://www.larioja.com;larioja;com.vocento.larioja",
            "Noticias;Las provincias;Regional;https://www.lasprovincias.es;lasprovincias;com.vocento.lasprovincias",
            "Noticias;La tribuna de albacete;Regional;https://www.latribunadealbacete.es;latribunadealbacete;es.escrol.TAL",
            "Noticias;La tribuna de ciudadreal;Regional;https://www.latribunadeciudadreal.es;latribunadeciudadreal;es.escrol.TCR",
            "Noticias;La tribuna de talavera;Regional;https://www.latribunadetalavera.es/;latribunadetalaveranew;es.escrol.TTA",
            "Noticias;La tribuna de toledo;Regional;https://www.latribunadetoledo.es;latribunadetoledo;es.escrol.TTO",
            "Noticias;La verdad;Regional;https://www.laverdad.es;laverdad;com.vocento.laverdadmurcia",
            "Noticias;Laveupv;Regional;https://diarilaveu.com/societat/;laveupvnew;nohaynada",
            "Noticias;La voz de almeria;Regional;https://www.lavozdealmeria.com;lavozdealmeria;nohaynada",
            "Noticias;La voz de asturias;Regional;https://www.lavozdeasturias.es/;lavozdeasturiasnew;nohaynada",
            "Noticias;La voz de galicia;Regional;https://www.lavozdegalicia.es/;lavozdegalicia;es.corporacion.lavoz",
            "Noticias;La voz de lanzarote;Regional;https://www.lavozdelanzarote.com;lavozdelanzarote;nohaynada",
            "Noticias;La voz de la palma;Regional;http://lavozdelapalma.com/;lavozdelapalmanew;nohaynada",
            "Noticias;La voz de talavera;Regional;https://www.lavozdetalavera.com;lavozdetalavera;nohaynada",
            "Noticias;Leonoticias;Regional;https://www.leonoticias.com;leonoticias;com.vocento.leonnoticias",
            "Noticias;Levante emv;Regional;https://www.levante-emv.com/;levanteemv;om.epi.levante.emv",
            "Noticias;Liberal de castilla;Regional;https://www.liberaldecastilla.com;liberaldecastilla;nohaynada",
            "Noticias;Lleid anoticies;Regional;https://www.lleidanoticies.com;lleidanoticies;nohaynada",
            "Noticias;Lne;Regional;https://www.lne.es/;lanuevaespana;com.epi.lne",
            "Noticias;Madrid actual;Regional;https://www.madridactual.es;madridactual;nohaynada",
            "Noticias;Madridiario;Regional;https://www.madridiario.es/;madridiarionew;nohaynada",
            "Noticias;Madrid press;Regional;https://www.madridpress.com;madridpress;nohaynada",
            "Noticias;Malagactualidad;Regional;https://www.malagactualidad.es;malagactualidad;nohaynada",
            "Noticias;Malagahoy;Regional;https://www.malagahoy.es/;malagahoynew;es.escrol.MH",
            "Noticias;Mallorca diario;Regional;https://www.mallorcadiario.com;mallorcadiario;nohaynada",
            "Noticias;Mallorca zeitung;Regional;https://www.mallorcazeitung.es/;mallorcazeitung;es.epi.mallorcazeitung",
            "Noticias;Mancha informacion;Regional;https://www.manchainformacion.com;manchainformacion;nohaynada",
            "Noticias;Medios riojanos;Regional;https://www.mediosriojanos.com/;mediosriojanosnew;nohaynada",
            "Noticias;Mediterraneo digital;Regional;https://www.mediterraneodigital.com;mediterraneodigital;nohaynada",
            "Noticias;Melilla hoy;Regional;https://www.melillahoy.es;melillahoy;nohaynada",
            "Noticias;Menorca;Regional;https://www.menorca.info;menorcainfo;nohaynada",
            "Noticias;Mostoles al dia;Regional;https://www.mostolesaldia.com/;mostolesaldianew;nohaynada",
            "Noticias;Murcia diario;Regional;https://www.murciadiario.com;murciadiario;nohaynada",
            "Noticias;Naciodigital;Regional;https://www.naciodigital.cat/;naciodigitalnew;nohaynada",
            "Noticias;Naiz;Regional;https://www.naiz.eus/;naiznew;nohaynada",
            "Noticias;Noticiascv;Regional;https://www.noticiascv.com;noticiascv;nohaynada",
            "Noticias;Noticias de alava;Regional;https://www.noticiasdealava.eus/;noticiasdealava;eus.noticiasdealava",
            "Noticias;Noticias de gipuzkoa;Regional;https://www.noticiasdegipuzkoa.eus/;noticiasdegipuzkoanew;eus.noticiasdegipuzkoa",
            "Noticias;Noticias de navarra;Regional;https://www.noticiasdenavarra.com/;noticiasdenavarranew;nohaynada",
            "Noticias;Nueva alcarria;Regional;https://www.nuevaalcarria.com/;nuevaalcarrianew;nohaynada",
            "Noticias;Pamplona actual;Regional;https://www.pamplonaactual.com;pamplonaactual;nohaynada",
            "Noticias;Periodico de ibiza;Regional;https://www.periodicodeibiza.es;periodicodeibiza;nohaynada",
            "Noticias;Regio7;Regional;https://www.regio7.cat/;regio7new;es.epi.regio7",
            "Noticias;Rtpa;Regional;https://www.rtpa.es;rtpa;com.rtpa",
            "Noticias;Salamanca 24Horas;Regional;https://www.salamanca24horas.com;salamanca24horas;nohaynada",
            "Noticias;Segovi audaz;Regional;https://www.segoviaudaz.es/;segoviaudaz;nohaynada",
            "Noticias;Segre;Regional;https://www.segre.com/;segrenew;com.segre.app",
            "Noticias;Soria noticias;Regional;https://www.sorianoticias.com/;sorianoticias;nohaynada",
            "Noticias;Tarragona digital;Regional;https://tarragonadigital.com/;delcamp;nohaynada",
            "Noticias;Telemadrid;Regional;https://www.telemadrid.es;telemadrid;com.madrid.telemadrid",
            "Noticias;Teleprensa;Regional;https://www.teleprensa.com/;teleprensa;nohaynada",
            "Noticias;Tv3;Regional;https://www.ccma.cat/tv3/;tv3;cat.ccma.androidtv.tv3",
            "Noticias;Ultimahora;Regional;https://www.ultimahora.es;ultimahora;nohaynada",
            "Noticias;Valencia plaza;Regional;https://www.valenciaplaza.com/;valenciaplazanew;com.vgagenciadigital.valenciaplaza",
            "Noticias;Vallecas;Regional;https://www.vallecas.com/;vallecasnew;nohaynada",
            "Noticias;Vigoe;Regional;https://www.vigoe.es;vigoe;nohaynada",
            "Noticias;Vilaweb;Regional;https://www.vilaweb.cat/;vilaweb;nohaynada",
            "Noticias;Bbc;Internacional;https://www.bbc.com/;bbc;bbc.mobile.news.ww",
            "Noticias;Bild;Internacional;https://www.bild.de/;bildnew;com.netbiscuits.bild.android",
            "Noticias;Clarin;Internacional;https://www.clarin.com/;clarinnew;com.agea.clarin",
            "Noticias;Cmjornal;Internacional;https://www.cmjornal.pt/;cmjornalnew;pt.cofina.cmandroid",
            "Noticias;Corriere;Internacional;https://www.corriere.it;corriere;it.rcs.corriere",
            "Noticias;Dailymail;Internacional;https://www.dailymail.co.uk;dailymail;com.dailymail.online",
            "Noticias;Economist;Internacional;https://www.economist.com;economist;com.economist.lamarr",
            "Noticias;Edition;Internacional;https://edition.cnn.com;cnn;com.cnn.mobile.android.phone",
            "Noticias;El colombiano;Internacional;https://www.elcolombiano.com/;elcolombianonew;com.protecmedia.newsApp",
            "Noticias;El espectador;Internacional;https://www.elespectador.com;elespectador;com.icck.Elespectador",
            "Noticias;El iberico;Internacional;https://www.eliberico.com;eliberico;nohaynada",
            "Noticias;El nacional;Internacional;https://www.el-nacional.com/;elnacional;nohaynada",
            "Noticias;El sol de mexico;Internacional;https://www.elsoldemexico.com.mx/;elsoldemexiconew;com.pressreader.oem",
            "Noticias;El tiempo;Internacional;https://www.eltiempo.com/;eltiempoc;nohaynada",
            "Noticias;El universal;Internacional;https://www.eluniversal.com/;eluniversalnew;com.msi.eluniversal",
            "Noticias;El universo;Internacional;https://www.eluniverso.com/;ecuadorinmediatonew;nohaynada",
            "Noticias;Excelsior;Internacional;https://www.excelsior.com.mx/;excelsiornew;com.excelsior",
            "Noticias;Faz;Internacional;https://www.faz.net;faz;net.faz.FAZ",
            "Noticias;Ft;Internacional;https://www.ft.com;financial;com.ft.news",
            "Noticias;Gazzetta;Internacional;https://www.gazzetta.it;lagazzeta;it.rcs.gazzettaflash",
            "Noticias;Huffington post;Internacional;https://www.huffingtonpost.com;huffingtonpost;nohaynada",
            "Noticias;Il gazzettino;Internacional;https://www.ilgazzettino.it/;ilgazzettinonew;it.ilgazzettino.android",
            "Noticias;Infobae;Internacional;https://www.infobae.com;infobae;com.infobae.androidAR",
            "Noticias;Iz;Internacional;https://www.iz.ru/;izvestianew;nohaynada",
            "Noticias;Jb;Internacional;https://www.jb.com.br/;jbnew;nohaynada",
            "Noticias;La nacion;Internacional;https://www.lanacion.com.ar/;lanacionnew;app.lanacion.activity",
            "Noticias;La prensa;Internacional;https://www.laprensa.hn/;laprensanew;com.laprensa",
            "Noticias;La prensa argentina;Internacional;https://www.laprensa.com.ar/;laprensaarnew;nohaynada",
            "Noticias;Lastampa;Internacional;https://www.lastampa.it/;lastampanew;it.duebsoftware.lastampa",
            "Noticias;Lefigaro;Internacional;https://www.lefigaro.fr;lefigaro;fr.playsoft.lefigarov3",
            "Noticias;Lemonde;Internacional;https://lemonde.fr;lemonde;com.lemonde.androidapp",
            "Noticias;Lequipe;Internacional;https://www.lequipe.fr;lequipe;lequipe.fr",
            "Noticias;Liberation;Internacional;https://www.liberation.fr/;liberationnew;com.visuamobile.liberation",
            "Noticias;Miamiherald;Internacional;https://www.miamiherald.com/;miamiheraldnew;nohaynada",
            "Noticias;Mirror;Internacional;https://www.mirror.co.uk/;mirrornew;nohaynada",
            "Noticias;Nineoclock;Internacional;https://www.nineoclock.ro/;nineoclocknew;nohaynada",
            "Noticias;Nytimes;Internacional;https://www.nytimes.com;nytimes;com.nytimes.android",
            "Noticias;Ole;Internacional;https://www.ole.com.ar;ole;com.ole.mobile",
            "Noticias;Pravda;Internacional;https://www.pravda.sk/;pravdanew;sk.prosoft.pravda",
            "Noticias;Publico;Internacional;https://www.publico.pt/;publiconew;pt.publico.android",
            "Noticias;Repubblica;Internacional;https://www.repubblica.it/;repubblicanew;com.paperlit.android.repubblica",
            "Noticias;Spiegel;Internacional;https://www.spiegel.de;spiegel;de.spiegel.android.app.spon",
            "Noticias;Stern;Internacional;https://www.stern.de/;sternnew;de.cellular.stern",
            "Noticias;Sueddeutsche;Internacional;https://www.sueddeutsche.de/;sueddeutschenew;de.sueddeutsche",
            "Noticias;Telegraph;Internacional;https://www.telegraph.co.uk;telegraph;nohaynada",
            "Noticias;The guardian;Internacional;https://www.theguardian.com;guardian;com.guardian",
            "Noticias;Thesun;Internacional;https://www.thesun.co.uk/;thesunnew;uk.co.thesun.mobile",
            "Noticias;The times;Internacional;https://www.thetimes.co.uk/;thetimes;uk.co.thetimes",
            "Noticias;Usa today;Internacional;https://www.usatoday.com/;usatodaynew;com.ar.usanews",
            "Noticias;Washington post;Internacional;https://www.washingtonpost.com;washingtonpost;com.washingtonpost.android",
            "Noticias;Weather;Internacional;https://www.weather.com;weather;com.weather.Weather",
            "Noticias;Welt;Internacional;https://www.welt.de/;weltnew;de.cellular.n24hybrid",
            "Noticias;Aplausos;Variada;https://www.aplausos.es;aplausos;nohaynada",
            "Noticias;Asurascans;Variada;https://www.asurascans.com/;asurascans;nohaynada",
            "Noticias;Autobild;Variada;https://www.autobild.es;autobild;nohaynada",
            "Noticias;Autopista;Variada;https://www.autopista.es/;autopista;nohaynada",
            "Noticias;Cazavision;Variada;https://www.cazavision.com/;elcotodecaza;com.cazavision",
            "Noticias;El comidista;Variada;https://elcomidista.elpais.com/;elcomidista;nohaynada",
            "Noticias;El jueves;Variada;https://www.eljueves.es;eljueves;nohaynada",
            "Noticias;El mueble;Variada;https://www.elmueble.com;elmueble;es.rba.elmueble",
            "Noticias;Esquire;Variada;https://www.esquire.com/es/;esquire;com.audiencemedia.app1829",
            "Noticias;Europafm;Variada;https://www.europafm.com;europafm;com.antena3.europafmradio",
            "Noticias;Fandom;Variada;https://www.fandom.com/;fandom;com.fandom.app",
            "Noticias;Guiainfantil;Variada;https://www.guiainfantil.com;guiainfantil;nohaynada",
            "Noticias;Imdb;Variada;https://www.imdb.com/;imdb;com.imdb.mobile",
            "Noticias;Kissfm;Variada;https://www.kissfm.es;kissfm;es.radioblanca.kissfm",
            "Noticias;Km77;Variada;https://www.km77.com;km77;nohaynada",
            "Noticias;Lectortmo;Variada;https://www.lectortmo.com/;lectortmo;nohaynada",
            "Noticias;Los40;Variada;https://www.los40.com;los40;com.prisaradio.replicapp.loscuarenta",
            "Noticias;Manganato;Variada;https://www.manganato.com/;manganato;mobi.mangatoon.comics.aphone.spanish",
            "Noticias;Mibebeyyo;Variada;https://mibebeyyo.elmundo.es/;mibebeyyo;nohaynada",
            "Noticias;Motor pasion;Variada;https://www.motorpasion.com/;motorpasion;nohaynada",
            "Noticias;Papel en blanco;Variada;https://www.papelenblanco.com;papelenblanco;nohaynada",
            "Noticias;Revista jara y sedal;Variada;https://www.revistajaraysedal.es;jaraysedal;nohaynada",
            "Noticias;Sapos y princesas;Variada;https://saposyprincesas.elmundo.es/;saposyprincesas;nohaynada",
            "Noticias;Serpadres;Variada;https://www.serpadres.es;serpadres;nohaynada",
            "Noticias;Traveler;Variada;https://www.traveler.es/;traveler;nohaynada",
            "Noticias;Tripadvisor;Variada;https://www.tripadvisor.es;tripadvisor;com.tripadvisor.tripadvisor",
            "Noticias;Viajar;Variada;https://viajar.elperiodico.com/;viajar;nohaynada",
            "Noticias;Loterias y apuestas;Sorteos;https://www.loteriasyapuestas.es/es;onlae;nohaynada",
            "Noticias;Once;Sorteos;https://once.es/;once;nohaynada",
            "Noticias;Loteria Catalunya;Sorteos;https://www.loteriesdecatalunya.cat/;catalunia;nohaynada",
            "Noticias;Tiktok trends;Tendencias;https://www.tiktok.com/browse;tiktok;nohaynada",
            "Noticias;Google trends;Tendencias;https://trends.google.es/trends/trendingsearches/daily?geo=ES&hl=es;tendencias;nohaynada",
            "Noticias;Twitter trends;Tendencias;https://twitter.com/explore/tabs/trending;twitter;nohaynada",
            "Noticias;Los40 lista;Tendencias;https://los40.com/lista40/;los40;nohaynada",
            "Noticias;Youtube trends;Tendencias;https://www.youtube.com/feed/trending;youtube;nohaynada",
            "Televisión;Tvguia;Televisión;https://www.tvguia.es;tvguia;com.vs2.tvguia",
            "Televisión;Sincroguia;Televisión;https://sincroguia.tv/destacados.html;sincroguiatv;com.inouttv.sincroguia",
            "Televisión;Formulatv;Televisión;https://www.formulatv.com;formulatv;nohaynada",
            "Televisión;Vertele;Televisión;https://vertele.eldiario.es;vertele;nohaynada",
            "Televisión;Ecoteuve;Televisión;https://ecoteuve.eleconomista.es/;ecoteuve;nohaynada",
            "Televisión;Espinof;Televisión;https://www.espinof.com;vayatele;nohaynada",
            "Televisión;Directof1;Televisión;https://directo.soymotor.com;laf1;nohaynada",
            "Televisión;Rtve;Televisión;https://www.rtve.es;rtve;nohaynada",
            "Televisión;Antena3;Televisión;https://www.antena3.com;antena3;nohaynada",
            "Televisión;Cuatro;Televisión;https://www.cuatro.com;cuatro;nohaynada",
            "Televisión;Telecinco;Televisión;https://www.telecinco.es;telecinco;nohaynada",
            "Televisión;Lasexta;Televisión;https://www.lasexta.com;lasexta;nohaynada",
            "Televisión;RtvePlay;Televisión;https://www.rtve.es/play/;rtve;com.rtve.androidtv",
            "Televisión;Atresplayer;Televisión;https://www.atresplayer.com;atresplayer;com.a3.sgt",
            "Televisión;Mitele;Televisión;https://www.mitele.es;mitele;com.mitelelite",
            "Televisión;Dazn;Televisión;https://www.dazn.com/es-ES/welcome;dazn;com.dazn",
            "Televisión;Movistar plus;Televisión;https://ver.movistarplus.es/;movistarplus;es.plus.yomvi",
            "Televisión;La1;Televisión;http://www.rtve.es/directo/la-1/;la1d;nohaynada",
            "Televisión;La2;Televisión;http://www.rtve.es/directo/la-2/;la2d;nohaynada",
            "Televisión;Antena3;Televisión;https://www.atresplayer.com/directos/antena3/;a3d;nohaynada",
            "Televisión;Cuatro;Televisión;https://www.mitele.es/directo/cuatro;cuatrod;nohaynada",
            "Televisión;Telecinco;Televisión;https://www.mitele.es/directo/telecinco;tele5d;nohaynada",
            "Televisión;LaSexta;Televisión;https://www.atresplayer.com/directos/lasexta/;la6d;nohaynada",
            "Televisión;Clan;Televisión;http://www.rtve.es/infantil/;cland;nohaynada",
            "Televisión;Boing;Televisión;https://www.mitele.es/directo/boing;boingd;nohaynada",
            "Televisión;Neox;Televisión;https://www.atresplayer.com/directos/neox/;neoxd;nohaynada",
            "Televisión;Nova;Televisión;https://www.atresplayer.com/directos/nova/;novad;nohaynada",
            "Televisión;Mega;Televisión;https://www.atresplayer.com/directos/mega/;megad;nohaynada",
            "Televisión;Atreseries;Televisión;https://www.atresplayer.com/directos/atreseries/;a3seriesd;nohaynada",
            "Televisión;Fdf;Televisión;https://www.mitele.es/directo/fdf;fdfd;nohaynada",
            "Televisión;Energy;Televisión;https://www.mitele.es/directo/energy;energyd;nohaynada",
            "Televisión;Divinity;Televisión;https://www.mitele.es/directo/divinity;divinityd;nohaynada",
            "Televisión;BeMad;Televisión;https://www.mitele.es/directo/bemad;bemadd;nohaynada",
            "Televisión;24h;Televisión;http://www.rtve.es/directo/canal-24h/;veintid;nohaynada",
            "Televisión;Teledeporte;Televisión;http://www.rtve.es/directo/teledeporte/;teledeported;nohaynada",
            "Televisión;Gol television;Televisión;https://www.goltelevision.com/en-directo;gold;nohaynada",
            "Televisión;Apuntmedia;Televisión;https://www.apuntmedia.es/va/directe/tv;apuntd;apuntmedia.es.apunt",
            "Televisión;Aragon television;Televisión;http://www.aragontelevision.es/;aragond;com.cartv.atv.movil",
            "Televisión;Canal extremadura;Televisión;https://www.canalextremadura.es/index.php/directo/television;extremadurad;es.canalextremadura.ott",
            "Televisión;Canalsur;Televisión;https://www.canalsur.es/tv_directo-1193.html;canalsurd;es.rtva.canalsurradio",
            "Televisión;Ccma;Televisión;https://www.ccma.cat/tv3/directe/tv3/;tv3d;cat.ccma.androidtv.tv3",
            "Televisión;Cmmedia;Televisión;https://www.cmmedia.es/play;cmmd;com.rtvcm",
            "Televisión;Crtvg;Televisión;https://www.crtvg.es/en-directo;galiciad;es.crtvg.app",
            "Televisión;Eitb;Televisión;https://www.eitb.eus/es/television/;eitbd;com.eitb.nahieran",
            "Televisión;Ib3;Televisión;https://www.ib3.org/directe?c=televisio;ib3d;ib3.mobil",
            "Televisión;Murcia;Televisión;http://webtv.7tvregiondemurcia.es/;murciad;com.codigonexo.sieterm",
            "Televisión;Rtpa;Televisión;https://www.rtpa.es/television;rtpad;com.rtpa",
            "Televisión;Rtvc;Televisión;https://www.rtvc.es/en-directo/;canariasd;co.rtvcplay",
            "Televisión;Telemadrid;Televisión;https://www.telemadrid.es/emision-en-directo/;telemadridd;com.madrid.telemadrid",
            "Cine;Filmaffinity;Consulta;https://m.filmaffinity.com/es/main.php;filmaffinity;com.filmaffin.app",
            "Cine;Espinof;Consulta;https://www.espinof.com/;blogdecine;nohaynada",
            "Cine;Fotogramas;Consulta;https://www.fotogramas.es;fotogramas;nohaynada",
            "Cine;Imdb;Consulta;https://www.imdb.com;imdb;com.imdb.mobile",
            "Cine;Aullidos;Consulta;https://www.aullidos.com;aullidos;nohaynada",
            "Cine;Cine mas comics;Consulta;https://www.cinemascomics.com/;cinemascomics;nohaynada",
            "Cine;Dcine;Consulta;https://www.dcine.org/;dcine;nohaynada",
            "Cine;Disneyplus;Consulta;https://www.disneyplus.com/es-es/;disneyplus;com.disney.disneyplus",
            "Cine;Filmin;Consulta;https://www.filmin.es;filmin;com.filmin.filmin",
            "Cine;Hbomax;Consulta;https://www.hbomax.com/es/es;hbomax;com.hbo.hbonow",
            "Cine;Movistar plus;Consulta;https://ver.movistarplus.es/;movistarplus;es.plus.yomvi",
            "Cine;Netflix;Consulta;https://www.netflix.com/es/;netflix;com.netflix.mediaclient",
            "Cine;Plex;Consulta;https://www.plex.tv/;plextv;com.plexapp.android",
            "Cine;Primevideo;Consulta;https://www.primevideo.com;primevideo;com.amazon.avod.thirdpartyclient",
            "Cine;Rakuten;Consulta;https://www.rakuten.tv/es;rakuten;tv.wuaki",
            "Cine;Sky showtime;Consulta;https://www.skyshowtime.com/;skyshowtime;com.skyshowtime.skyshowtime.google",
            "Radio;Reproductor;Radio;appinterna;yvoz;nohaynada",
            "Radio;Cadena100;Radio;https://www.cadena100.es;cadena100;com.cadena100.radio",
            "Radio;Cadenadial;Radio;https://www.cadenadial.com;cadenadial;com.prisaradio.replicapp.cadenadial",
            "Radio;Cadenaser;Radio;https://www.cadenaser.com;cadenaser;com.prisaradio.replicapp.cadenaser",
            "Radio;Cope;Radio;https://www.cope.es;cope;com.cope.radio",
            "Radio;Esradio;Radio;https://esradio.libertaddigital.com/;esradio;com.libertaddigital.esradio",
            "Radio;Europafm;Radio;https://www.europafm.com;europafm;com.antena3.europafmradio",
            "Radio;Kissfm;Radio;https://www.kissfm.es;kissfm;es.radioblanca.kissfm",
            "Radio;Los40;Radio;https://www.los40.com;los40;com.prisaradio.replicapp.loscuarenta",
            "Radio;Marca;Radio;https://www.marca.com/radio.html;marca;com.iphonedroid.radiomarca",
            "Radio;Melodiafm;Radio;https://www.melodia-fm.com;melodiafm;com.i3television.melodiafm",
            "Radio;Ondacero;Radio;https://www.ondacero.es;ondacero;com.antena3.ondaceroradio",
            "Radio;Radiole;Radio;https://www.radiole.com;radiole;com.prisaradio.replicapp.radiole",
            "Radio;Rtve;Radio;https://www.rtve.es/radio/;rtve;com.rtve.radio",
            "Radio;Radio españa;Radio;https://www.radio-espana.es/;es;com.appmind.radios.es",
            "Radio;Tunein;Radio;https://www.tunein.com;tunein;tunein.player",
            "Radio;Podcasts Cadena100;Podcasts;https://www.cadena100.es/podcasts;cadena100;nohaynada",
            "Radio;Podcasts Cadenadial;Podcasts;https://www.cadenadial.com/podcast;cadenadial;nohaynada",
            "Radio;Podcasts Cadenaser;Podcasts;https://www.cadenaser.com/ser/podcasts/;cadenaser;nohaynada",
            "Radio;Podcasts Cope;Podcasts;https://www.cope.es/podcasts;cope;nohaynada",
            "Radio;Podcasts Kissfm;Podcasts;https://www.kissfm.es/tag/podcast/;kissfm;nohaynada",
            "Radio;Podcasts Los40;Podcasts;https://los40.com/tag/podcast/;los40;nohaynada",
            "Radio;Podcasts Marca;Podcasts;https://www.marca.com/podcast.html?intcmp=MENUMIGA&s_kw=podcasts;marca;nohaynada",
            "Radio;Podcasts Melodiafm;Podcasts;https://www.melodia-fm.com/podcast/;melodiafm;nohaynada",
            "Radio;Podcasts Ondacero;Podcasts;https://www.ondacero.es/podcast/;ondacero;nohaynada",
            "Radio;Podcasts Rtve;Podcasts;https://www.rtve.es/play/radio/podcasts/;rtve;nohaynada",
            "Radio;Podcasts Ivoox;Podcasts;https://www.ivoox.com/;ivoox;com.ivoox.app",
            "Música;Youtube;Consulta;https://www.youtube.es;youtube;com.google.android.youtube",
            "Música;Vevo;Consulta;https://www.hq.vevo.com/watch;vevo;com.vevo.tv",
            "Música;Spotify;Consulta;https://www.spotify.com/es/;spotify;com.spotify.music",
            "Música;Amazon Music;Consulta;https://www.amazon.com/-/es/music/unlimited;amazonmusic;com.amazon.mp3",
            "Música;Deezer;Consulta;https://www.deezer.com/es/;deezer;deezer.android.app",
            "Música;Guitarristas;Consulta;https://www.guitarristas.info/;guitarristas;nohaynada",
            "Música;Jamendo;Consulta;https://www.jamendo.com/es/;jamendo;nohaynada",
            "Música;Lastfm;Consulta;https://www.last.fm/;lastfm;fm.last.android",
            "Música;Letras;Consulta;https://www.letras.com/;letras;nohaynada",
            "Música;Mixcloud;Consulta;https://www.mixcloud.com;mixcloud;com.mixcloud.player",
            "Música;Mtv;Consulta;https://www.mtv.es;mtv;nohaynada",
            "Música;Musica;Consulta;https://www.musica.com/;musica;nohaynada",
            "Música;Shazam;Consulta;https://www.shazam.com/es-es;shazam;com.shazam.android",
            "Música;Ultimate Guitar;Consulta;https://www.ultimate-guitar.com/;ultimateguitar;com.ultimateguitar.tabs",
            "Música;Cantajuego;Consulta;https://www.youtube.com/user/CantaJuegoVEVO;cantajuego;nohaynada",
            "Juegos;3Djuegos;Actualidad;https://www.3djuegos.com/;juegosd;nohaynada",
            "Juegos;Meristation;Actualidad;https://as.com/meristation/;meristation;nohaynada",
            "Juegos;Vandal;Actualidad;https://www.vandal.net;vandal;nohaynada",
            "Juegos;Vidaextra;Actualidad;https://www.vidaextra.com;vidaextra;nohaynada",
            "Juegos;1001Juegos;Jugar;https://www.1001juegos.com/;juegos;nohaynada",
            "Juegos;Ajedrez;Jugar;https://www.lichess.org;lichess;org.lichess.mobileapp",
            "Juegos;Comunio;Jugar;https://www.comunio.es/;comunio;nohaynada",
            "Juegos;La palabra del dia;Jugar;https://lapalabradeldia.com/;lapalabradeldia;nohaynada",
            "Juegos;Roblox;Jugar;https://www.roblox.com/;robloxjpg;com.roblox.client",
            "Juegos;Solitar;Jugar;https://www.solitar.io/;solitario;nohaynada",
            "Juegos;Sopa de letras;Jugar;https://www.wordsearch365.com/es/;sopadeletras;nohaynada",
            "Juegos;Sudoku;Jugar;https://www.sudoku.com/es;sudoku;nohaynada",
            "Juegos;Tetris;Jugar;https://www.tetris.com/play-tetris;tetris;nohaynada",
            "Juegos;Triviando;Jugar;https://www.triviando.com/;triviando;nohaynada",
            "Cocina;Canalcocina;Recetas;https://www.canalcocina.es;canalcocina;nohaynada",
            "Cocina;Cocina;Recetas;https://www.cocina.es;recetascomidas;nohaynada",
            "Cocina;Cocina con poco;Recetas;https://www.cocinaconpoco.com/;cocinaconpoco;nohaynada",
            "Cocina;Cocina delirante;Recetas;https://www.cocinadelirante.com/;cocinadelirante;nohaynada",
            "Cocina;Cocinillas;Recetas;https://www.elespanol.com/cocinillas/;cocinillas;nohaynada",
            "Cocina;Directo al paladar;Recetas;https://www.directoalpaladar.com;directoalpaladar;nohaynada",
            "Cocina;El comidista;Recetas;https://elcomidista.elpais.com/;elcomidista;nohaynada",
            "Cocina;Hogarmania;Recetas;https://www.hogarmania.com/;hogarutil;nohaynada",
            "Cocina;Javirecetas;Recetas;https://www.javirecetas.com/;javirecetas;nohaynada",
            "Cocina;Kiwilimon;Recetas;https://www.kiwilimon.com/;kiwilimon;com.kiwilimon2",
            "Cocina;Masterchef;Recetas;https://www.escuelamasterchef.com/;mastercher;nohaynada",
            "Cocina;Mercado calabajio;Recetas;https://www.mercadocalabajio.com;mercadocalabajio;nohaynada",
            "Cocina;Mundo recetas;Recetas;https://www.mundorecetas.com;mundorecetas;nohaynada",
            "Cocina;Peque recetas;Recetas;https://www.pequerecetas.com;pequerecetas;nohaynada",
            "Cocina;Recetas gratis;Recetas;https://www.recetasgratis.net/;recetasgratis;nohaynada",
            "Viajes;Cámaras;Información;https://www.dgt.es/conoce-el-estado-del-trafico/camaras-de-trafico/;dgt;nohaynada",
            "Viajes;Get yourguide;Información;https://www.getyourguide.es/;getyourguide;com.getyourguide.android",
            "Viajes;Guiarepsol;Información;https://www.guiarepsol.com;guiarepsol;com.repsol.mas",
            "Viajes;Losviajeros;Información;https://www.losviajeros.com;losviajeros;nohaynada",
            "Viajes;Minube;Información;https://www.minube.com/;minube;com.minube.app",
            "Viajes;Salir;Información;https://www.salir.com;salir;nohaynada",
            "Viajes;Skyline webcams;Información;https://www.skylinewebcams.com/;skylinewebcams;nohaynada",
            "Viajes;Spain;Información;https://www.spain.info;spain;nohaynada",
            "Viajes;Traveler;Información;https://www.traveler.es/;travelernew;nohaynada",
            "Viajes;Tripadvisor;Información;https://www.tripadvisor.es;tripadvisor;com.tripadvisor.tripadvisor",
            "Viajes;Viajar con hijos;Información;https://www.viajarconhijos.es/;viajarconhijos;es.vchmag",
            "Viajes;Viajarsolo;Información;https://www.viajarsolo.com/;viajarsolo;nohaynada",
            "Viajes;Airbnb;Reserva;https://www.airbnb.es/;airbnb;com.airbnb.android",
            "Viajes;Atrapalo;Reserva;https://www.atrapalo.com;atrapalo;com.atrapalo.restaurantes",
            "Viajes;Barcelo;Reserva;https://www.barcelo.com/es-es/;barcelo;barcelo.app",
            "Viajes;Booking;Reserva;https://www.booking.com;booking;com.booking",
            "Viajes;Brujulea;Reserva;https://www.brujulea.net;brujulea;net.brujulea.casasrurales",
            "Viajes;Campings;Reserva;https://www.campings.net/;campings;nohaynada",
            "Viajes;Clubrural;Reserva;https://www.clubrural.com;clubrural;nohaynada",
            "Viajes;Costa cruceros;Reserva;https://www.costacruceros.es;costacruceros;com.costa.mycosta",
            "Viajes;Edreams;Reserva;https://www.edreams.com/;edreams;com.edreams.travel",
            "Viajes;Escapada rural;Reserva;https://www.escapadarural.com;escapadarural;com.escapadarural.app.viajeros",
            "Viajes;Expedia;Reserva;https://www.expedia.es/;expedia;com.expedia.bookings",
            "Viajes;Google;Reserva;https://www.google.com/travel/;viajes;nohaynada",
            "Viajes;Kayak;Reserva;https://www.kayak.es;kayak;com.kayak.android",
            "Viajes;Lastminute;Reserva;https://www.es.lastminute.com/;lastminute;com.lastminute",
            "Viajes;Melia;Reserva;https://www.melia.com/es;melia;es.mobail.meliarewards",
            "Viajes;Msc cruceros;Reserva;https://www.msccruceros.es/;msc;nohaynada",
            "Viajes;Planrural;Reserva;https://www.planrural.com;planrural;nohaynada",
            "Viajes;Skyscanner;Reserva;https://www.skyscanner.es/;skyscanner;net.skyscanner.android.main",
            "Viajes;Trabber;Reserva;https://www.trabber.es/ofertas/;trabber;com.trabber.android",
            "Viajes;Travelzoo;Reserva;https://www.travelzoo.com/es/;travelzoo;com.travelzoo.android",
            "Viajes;Trivago;Reserva;https://www.trivago.es;trivago;com.trivago",
            "Viajes;Viajes el corteingles;Reserva;https://www.viajeselcorteingles.es/;elcorteingles;nohaynada",
            "Viajes;Voyageprive;Reserva;https://www.voyage-prive.es/;voyageprive;com.vpg",
            "Viajes;Vueling;Reserva;https://www.vueling.com/es;vueling;com.mo2o.vueling",
            "Viajes;Aena;Utilidades;https://www.aena.es;aena;es.aena.mobile",
            "Viajes;Alsa;Utilidades;https://www.alsa.es;alsa;com.mo2o.alsa",
            "Viajes;Blablacar;Utilidades;https://www.blablacar.com/;blablacar;com.comuto",
            "Viajes;Cabify;Utilidades;https://cabify.com/es;cabify;com.cabify.rider",
            "Viajes;Gasolineras;Utilidades;https://geoportalgasolineras.es/geoportalmovil/eess/general.do;segsocial;nohaynada",
            "Viajes;Glovo;Utilidades;https://www.glovoapp.com/es/es/;glovo;com.glovo",
            "Viajes;Justeat;Utilidades;https://www.just-eat.es/;justeat;com.justeat.app.es",
            "Viajes;Maps;Utilidades;https://maps.google.es/;maps;com.google.android.apps.maps",
            "Viajes;Moovit;Utilidades;https://www.moovitapp.com/;moovit;com.tranzmate",
            "Viajes;Pidetaxi;Utilidades;https://pidetaxi.es/;pidetaxi;es.sooft.pidetaxi",
            "Viajes;Renfe;Utilidades;https://www.renfe.com;renfe;com.renfeviajeros.ticket",
            "Viajes;Thefork;Utilidades;https://www.thefork.es/;thefork;com.lafourchette.lafourchette",
            "Viajes;Uber;Utilidades;https://www.uber.com/es/es-es/;uber;com.ubercab",
            "Viajes;Waze;Utilidades;https://www.waze.com/es/live-map/;waze;com.waze",
            "Viajes;Yelp;Utilidades;https://www.yelp.es/;yelp;com.yelp.android",
            "Viajes;Andalucía turismo;Visita;https://www.andalucia.org/es/inicio;andalucia;nohaynada",
            "Viajes;Aragón turismo;Visita;https://www.turismodearagon.com/;aragon;nohaynada",
            "Viajes;Asturias turismo;Visita;https://www.turismoasturias.es/;asturias;nohaynada",
            "Viajes;Baleares turismo;Visita;https://www.illesbalears.travel/es/baleares/;baleares;nohaynada",
            "Viajes;Bilbao turismo;Visita;https://www.bilbaoturismo.net/BilbaoTurismo/es/turistas;paisvasco;nohaynada",
            "Viajes;Canarias turismo;Visita;https://www.holaislascanarias.com/;canarias;nohaynada",
            "Viajes;Cantabria turismo;Visita;https://www.turismodecantabria.com/inicio;cantabria;nohaynada",
            "Viajes;Castilla la mancha turismo;Visita;http://www.turismocastillalamancha.es/;lamancha;nohaynada",
            "Viajes;Castilla y leon turismo;Visita;https://www.turismocastillayleon.com/;castillaleon;nohaynada",
            "Viajes;Cataluña turismo;Visita;https://www.catalunya.com/;catalunia;nohaynada",
            "Viajes;Ceuta turismo;Visita;https://www.turismodeceuta.com/;ceuta;nohaynada",
            "Viajes;Comunidad valenciana turismo;Visita;https://www.comunitatvalenciana.com/es/inicio;valencia;nohaynada",
            "Viajes;Euskadi turismo;Visita;https://www.turismo.euskadi.eus/es/;paisvasco;nohaynada",
            "Viajes;Extremadura turismo;Visita;https://www.turismoextremadura.com/;extremadura;nohaynada",
            "Viajes;Galicia turismo;Visita;https://www.turismo.gal/inicio;galicia;nohaynada",
            "Viajes;Ibiza turismo;Visita;https://turismo.eivissa.es/;baleares;nohaynada",
            "Viajes;Larioja turismo;Visita;https://www.lariojaturismo.com/;clarioja;nohaynada",
            "Viajes;Madrid turismo;Visita;https://www.turismomadrid.es/es/;madrid;nohaynada",
            "Viajes;Melilla turismo;Visita;https://www.melillaturismo.com/;melilla;nohaynada",
            "Viajes;Murcia turismo;Visita;https://www.turismoregiondemurcia.es/;murcia;nohaynada",
            "Viajes;Navarra turismo;Visita;https://www.visitnavarra.es/es/home;navarra;nohaynada",
            "Viajes;Palma mallorca turismo;Visita;https://www.visitpalma.com/es/;baleares;nohaynada",
            "Compras;Chollometro;Ofertas;https://www.chollometro.com/;chollometro;com.chollometro",
            "Compras;Fiftyoutlet;Ofertas;https://www.fiftyoutlet.com/es/es;fifty;com.lluraferi.fiftyfactory",
            "Compras;Groupon;Ofertas;https://www.groupon.es;groupon;com.groupon",
            "Compras;Idealo;Ofertas;https://www.idealo.es/;idealo;de.idealo.android",
            "Compras;Milanuncios;Ofertas;https://www.milanuncios.com/;milanuncios;com.muba.anuncios",
            "Compras;Muestras gratis;Ofertas;https://www.muestrasgratis.es/;muestrasgratis;nohaynada",
            "Compras;Oportunista;Ofertas;https://www.oportunista.com;oportunista;nohaynada",
            "Compras;Privalia;Ofertas;https://es.privalia.com/;privalia;com.privalia.privalia",
            "Compras;Shopping;Ofertas;https://shopping.google.com/;google;nohaynada",
            "Compras;Tiendeo;Ofertas;https://www.tiendeo.com;tiendeo;com.geomobile.tiendeo",
            "Compras;Zalando;Ofertas;https://www.zalando.es/;zalando;de.zalando.mobile",
            "Compras;Burgerking;Comida;https://www.burgerking.es/home;burgerking;es.burgerking.android",
            "Compras;Dominos pizza;Comida;https://www.dominospizza.es/;domino;zena.dominos",
            "Compras;Fosters;Comida;https://www.fostershollywood.es/;fosterhollywood;om.zena.Fosters",
            "Compras;Glovo;Comida;https://www.glovoapp.com/es/es/;glovo;com.glovo",
            "Compras;Justeat;Comida;https://www.just-eat.es/;justeat;com.justeat.app.es",
            "Compras;Kfc;Comida;https://www.kfc.es/;kfc;es.kfc.spain",
            "Compras;Mcdonalds;Comida;https://www.mcdonalds.es/;mcdonalds;com.mcdonalds.mobileapp",
            "Compras;Pizzahut;Comida;https://www.pizzahut.es/;pizzahut;com.s4d.pizzahut_es.prd",
            "Compras;Starbucks;Comida;https://www.starbucks.es/;starbucks;om.starbucks.sv",
            "Compras;Telepizza;Comida;https://www.telepizza.es;telepizza;com.s4d.telepizza_es.prd",
            "Compras;Ahorramas;Supermercado;https://www.ahorramas.com/;ahorramas;nohaynada",
            "Compras;Alcampo;Supermercado;https://www.alcampo.es;alcampo;com.mshop.retail.alcampoapp",
            "Compras;Caprabo a casa;Supermercado;https://www.capraboacasa.com;caprabo;com.caprabo.capraboacasa",
            "Compras;Carrefour;Supermercado;https://www.carrefour.es;carrefour;com.munrodev.crfmobile",
            "Compras;Condis;Supermercado;https://www.condisline.com;condisline;com.condisline",
            "Compras;Dia;Supermercado;https://www.dia.es/compra-online/;dia;es.dia",
            "Compras;Eroski;Supermercado;https://www.compraonline.grupoeroski.com;eroski;com.tempos21.eroskiclub.pro",
            "Compras;Hipercor;Supermercado;https://www.hipercor.es;hipercor;com.elcorteingles.hipercor.supermercado",
            "Compras;Lidl;Supermercado;https://www.lidl.es;lidl;com.lidl.eci.lidlplus",
            "Compras;Mercadona;Supermercado;https://www.mercadona.es;mercadona;es.mercadona.tienda",
            "Compras;Adidas;Tiendas;https://www.adidas.es/;adidas;com.adidas.app",
            "Compras;Alibaba;Tiendas;https://www.alibaba.com/;alibaba;com.alibaba.intl.android.apps.poseidon",
            "Compras;Aliexpress;Tiendas;https://es.aliexpress.com/;aliexpress;com.alibaba.aliexpresshd",
            "Compras;Amazon;Tiendas;https://www.amazon.es;amazon;com.amazon.mShop.android.shopping",
            "Compras;Aurgi;Tiendas;https://www.aurgi.com/;aurgi;nohaynada",
            "Compras;Bebe confort;Tiendas;https://www.bebeconfort.com/es-es/;bebeconfort;nohaynada",
            "Compras;Bershka;Tiendas;https://www.bershka.com/;bershka;com.inditex.ecommerce.bershka",
            "Compras;Bricodepot;Tiendas;https://www.bricodepot.es;bricodepot;nohaynada",
            "Compras;Canastilla para bebes;Tiendas;https://www.canastillaparabebes.es/;canastillaparabebes;nohaynada",
            "Compras;Casa del libro;Tiendas;https://www.casadellibro.com;casadellibro;com.tagus",
            "Compras;Chicco;Tiendas;https://www.chicco.es;chicco;com.chiccobabyuniverse2.artsana",
            "Compras;Cortefiel;Tiendas;https://www.cortefiel.com/es/es;cortefiel;com.motivait.ctf.cortefiel",
            "Compras;Cya;Tiendas;https://www.c-and-a.com/es/es/shop;cya;com.canda.mobileapp",
            "Compras;Decathlon;Tiendas;https://www.decathlon.es;decathlon;com.decathlon.appdecathlon",
            "Compras;Desigual;Tiendas;https://www.desigual.com;desigual;nohaynada",
            "Compras;Druni;Tiendas;https://www.druni.es/;druni;es.druni.druni_app",
            "Compras;Dx;Tiendas;https://www.dx.com/es/;dx;com.epro.dx",
            "Compras;Ebay;Tiendas;https://www.ebay.es;ebay;com.ebay.mobile",
            "Compras;El corte ingles;Tiendas;https://www.elcorteingles.es;elcorteingles;com.elcorteingles.app",
            "Compras;Etsy;Tiendas;https://www.etsy.com/es/;etsy;com.etsy.android",
            "Compras;Fila;Tiendas;https://www.filastore.es/;fila;com.crrepa.band.fila",
            "Compras;Fnac;Tiendas;https://www.fnac.es;fnac;fr.fnac.com",
            "Compras;Footlocker;Tiendas;https://www.footlocker.es/es/;footlocker;com.footlocker.europe.uk",
            "Compras;Game;Tiendas;https://www.game.es;game;game.spa.dev",
            "Compras;Gymshark;Tiendas;https://www.xn--gymshark-espaa-2nb.com.es/;gymshark;com.gymshark.store",
            "Compras;Hm;Tiendas;https://www.hm.com/es/;hm;com.hm.goe",
            "Compras;Ikea;Tiendas;https://www.ikea.com/es/es/preindex.html;ikea;com.ingka.ikea.app",
            "Compras;Imaginarium;Tiendas;https://www.imaginarium.es/;imaginarium;nohaynada",
            "Compras;Jdsports;Tiendas;https://www.jdsports.es/;jd;com.jd.jdsports",
            "Compras;Jugueteria poly;Tiendas;https://www.jugueteriapoly.es/;jugueteriapoly;nohaynada",
            "Compras;Juguettos;Tiendas;https://www.juguettos.com/;juguettos;nohaynada",
            "Compras;Kiabi;Tiendas;https://www.kiabi.es/;kiabi;com.pictime.kiabi.activity",
            "Compras;Laredoute;Tiendas;https://www.laredoute.es/;laredoute;com.ocito.laredoute",
            "Compras;Lefties;Tiendas;https://www.lefties.com/es/;lefties;com.inditex.lefties",
            "Compras;Leroy merlin;Tiendas;https://www.leroymerlin.es;leroymerlin;com.iphonedroid.leroymerlin",
            "Compras;Mango;Tiendas;https://shop.mango.com/preHome.faces;mango;com.dylvian.mango.activities",
            "Compras;Mayoral;Tiendas;https://www.mayoral.com/es/espana?rc=true;mayoral;com.mayoral.appv2",
            "Compras;Mediamarkt;Tiendas;https://www.mediamarkt.es;mediamarkt;es.mediamarkt.app",
            "Compras;My springfield;Tiendas;https://www.myspringfield.com/es/es;spf;com.motivait.ctf.springfield",
            "Compras;Newbalance;Tiendas;https://www.newbalance.es/es;newbalance;nohaynada",
            "Compras;Nike;Tiendas;https://www.nike.com/es/;nike;com.nike.omega",
            "Compras;Norauto;Tiendas;https://www.norauto.es/;norautoespana;nohaynada",
            "Compras;Oscaro;Tiendas;https://www.oscaro.es;oscaro;com.oscaro.oscaromobileapp",
            "Compras;Pc componentes;Tiendas;https://www.pccomponentes.com/;pccomponentes;com.vidibond.pccomponentes2",
            "Compras;Phonehouse;Tiendas;https://www.phonehouse.es/;phonehouse;nohaynada",
            "Compras;Prenatal;Tiendas;https://www.prenatal.es;prenatal;com.clickntap.prenatal",
            "Compras;Primark;Tiendas;https://www.primark.com/es;primark;nohaynada",
            "Compras;Primor;Tiendas;https://www.primor.eu/;primor;nohaynada",
            "Compras;Pullandbear;Tiendas;https://www.pullandbear.com/;pullandbear;com.inditex.pullandbear",
            "Compras;Puma;Tiendas;https://eu.puma.com/es/es/home;puma;nohaynada",
            "Compras;Puntoroma;Tiendas;https://www.puntroma.com/ES/es/;puntoroma;nohaynada",
            "Compras;Reebok;Tiendas;https://www.reebok.es/;reebok;com.shop4.reebokclothingshoes",
            "Compras;Regalo original;Tiendas;https://www.regalooriginal.com/;regalooriginal;nohaynada",
            "Compras;Shein;Tiendas;https://es.shein.com/;shein;com.zzkko",
            "Compras;Stradivarius;Tiendas;https://www.stradivarius.com;stradivarius;com.inditex.stradivarius",
            "Compras;The northface;Tiendas;https://www.thenorthface.es/;thenorthface;nohaynada",
            "Compras;Todo coleccion;Tiendas;https://www.todocoleccion.net;todocoleccion;com.jaraxa.todocoleccion",
            "Compras;Tommy;Tiendas;https://es.tommy.com/;tommy;com.tsoft.tommylife",
            "Compras;Toysrus;Tiendas;https://www.toysrus.es;toysrus;com.lluraferi.apptoysrus",
            "Compras;Tutete;Tiendas;https://www.tutete.com/;tutete;nohaynada",
            "Compras;Umbro;Tiendas;https://umbro.es/;umbro;nohaynada",
            "Compras;Vibbo;Tiendas;https://www.vibbo.com/;vibbo;no.obos.vibbo",
            "Compras;Vinted;Tiendas;https://www.vinted.es/;vinted;fr.vinted",
            "Compras;Wallapop;Tiendas;https://es.wallapop.com/;wallapop;com.wallapop",
            "Compras;Wiggle;Tiendas;https://www.wiggle.es/;wiggle;uk.co.wiggle.hybrid",
            "Compras;Worten;Tiendas;https://www.worten.es;worten;nohaynada",
            "Compras;Yobio;Tiendas;https://www.yobio.es/;yobio;nohaynada",
            "Compras;Zara;Tiendas;https://www.zara.com/es/;zara;com.inditex.zara",
            "Compras;El corte ingles;Entradas;https://www.elcorteingles.es/entradas/;elcorteingles;nohaynada",
            "Compras;Entradas;Entradas;https://www.entradas.com;entradas;com.entradas.mobile.app.Android",
            "Compras;Los40;Entradas;https://entradas.los40.com/;los40;nohaynada",
            "Compras;Livenation;Entradas;https://www.livenation.es;livenation;nohaynada",
            "Compras;Ticket master;Entradas;https://www.ticketmaster.es;ticketmaster;com.ticketmaster.tickets.international",
            "Ocio;Aplausos;Entretenimiento;https://www.aplausos.es;aplausos;nohaynada",
            "Ocio;Asco de vida;Entretenimiento;https://www.ascodevida.com;ascodevida;nohaynada",
            "Ocio;Bono parques;Entretenimiento;https://www.bonoparques.es/;bonoparques;com.attidomobile.passwallet",
            "Ocio;Cazavision;Entretenimiento;https://www.cazavision.com/;cazavision;com.cazavision",
            "Ocio;Cierra por fuera;Entretenimiento;https://www.cierraporfuera.com/;cierraporfuera;nohaynada",
            "Ocio;Colorear;Entretenimiento;https://www.colorear.net/;colorear;nohaynada",
            "Ocio;Cuantarazon;Entretenimiento;https://www.cuantarazon.com;cuantarazon;nohaynada",
            "Ocio;Desarrollo web;Entretenimiento;https://www.desarrolloweb.com/;desarrolloweb;nohaynada",
            "Ocio;Elhacker;Entretenimiento;https://www.elhacker.net;elhacker;nohaynada",
            "Ocio;El mundo del gato;Entretenimiento;https://www.elmundodelgato.com/;gatonew;nohaynada",
            "Ocio;El mundo del perro;Entretenimiento;https://www.elmundodelperro.net/;perronew;nohaynada",
            "Ocio;El mundo today;Entretenimiento;https://www.elmundotoday.com;elmundotoday;nohaynada",
            "Ocio;El rellano;Entretenimiento;https://www.elrellano.com;elrellano;nohaynada",
            "Ocio;El tenedor;Entretenimiento;https://www.eltenedor.es;eltenedor;com.lafourchette.lafourchette",
            "Ocio;Enfemenino;Entretenimiento;https://www.enfemenino.com;enfemenino;nohaynada",
            "Ocio;Ivoox;Entretenimiento;https://www.ivoox.com/;ivoox;com.ivoox.app",
            "Ocio;Jardineria plantas y flores;Entretenimiento;https://www.jardineriaplantasyflores.com/;jardinew;nohaynada",
            "Ocio;Mundotoro;Entretenimiento;https://www.mundotoro.com;mundotoro;nohaynada",
            "Ocio;Museo del prado;Entretenimiento;https://www.museodelprado.es/;museodelprado;com.tourblink.museoelprado",
            "Ocio;Muy interesante;Entretenimiento;https://www.muyinteresante.es;muyinteresante;nohaynada",
            "Ocio;Papel en blanco;Entretenimiento;https://www.papelenblanco.com;papelenblanco;nohaynada",
            "Ocio;Pequeocio;Entretenimiento;https://www.pequeocio.com;pequeocio;nohaynada",
            "Ocio;Quo;Entretenimiento;https://quo.eldiario.es/;quo;nohaynada",
            "Ocio;Revista jara y sedal;Entretenimiento;https://www.revistajaraysedal.es;jaraysedal;nohaynada",
            "Ocio;Salir;Entretenimiento;https://www.salir.com;salir;nohaynada",
            "Ocio;Scribd;Entretenimiento;https://es.scribd.com/;scribd;com.scribd.app.reader0",
            "Ocio;Sportravel viajes;Entretenimiento;https://www.sportravelviajes.es/;sportravel;nohaynada",
            "Ocio;Youtube;Entretenimiento;https://www.youtube.es;youtube;com.google.android.youtube",
            "Ocio;Xatakafoto;Entretenimiento;https://www.xatakafoto.com;xakatafoto;nohaynada",
            "Motor;Autobild;Actualidad;https://www.autobild.es;autobild;nohaynada",
            "Motor;Autopista;Actualidad;https://www.autopista.es/;autopista;nohaynada",
            "Motor;Car and driver;Actualidad;https://www.caranddriver.es/;caranddriverf1;nohaynada",
            "Motor;F1Aldia;Actualidad;https://www.f1aldia.com;f1aldia;nohaynada",
            "Motor;Formula1;Actualidad;https://www.formula1.com;f1;com.softpauer.f1timingapp2014.basic",
            "Motor;Highmotor;Actualidad;https://www.highmotor.com/;highmotor;nohaynada",
            "Motor;Km77;Actualidad;https://www.km77.com;km77;nohaynada",
            "Motor;Motogp;Actualidad;https://www.motogp.com/es;motogp;com.dorna.officialmotogp",
            "Motor;Motor;Actualidad;https://www.motor.es/;motores;nohaynada",
            "Motor;Motor pasion;Actualidad;https://www.motorpasion.com/;motorpasion;nohaynada",
            "Motor;Soymotor;Actualidad;https://www.soymotor.com/;soymotor;nohaynada",
            "Motor;Topgear;Actualidad;https://www.topgear.com;topgear;nohaynada",
            "Motor;Dgt;Utilidades;https://www.dgt.es;dgt;com.dgt.midgt",
            "Motor;Gasolineras;Utilidades;https://geoportalgasolineras.es/geoportalmovil/eess/general.do?/;segsocial;nohaynada",
            "Motor;Manuales de mecanica;Utilidades;https://www.manualesdemecanica.com;manualesdemecanica;nohaynada",
            "Motor;Aurgi;Compras;https://www.aurgi.com/;aurgi;nohaynada",
            "Motor;Autocasion;Compras;https://www.autocasion.com;autocasion;com.vocento.autocasion",
            "Motor;Autoscout 24;Compras;https://www.autoscout24.es;autoscout;com.autoscout24",
            "Motor;Coches;Compras;https://www.coches.com/;coches;nohaynada",
            "Motor;Cochetnet;Compras;https://www.coches.net/;cochesnet;coches.net",
            "Motor;Motos;Compras;https://motos.coches.net/;cochesnet;motos.net",
            "Motor;Norauto;Compras;https://www.norauto.es/;norautoespana;com.Norauto.NorautoAR",
            "Motor;Oscaro;Compras;https://www.oscaro.es;oscaro;com.oscaro.oscaromobileapp",
            "Motor;Alfaromeo;Marcas;https://www.alfaromeo.es;alfaromeo;nohaynada",
            "Motor;Audi;Marcas;https://www.audi.es;audi;nohaynada",
            "Motor;Bentley motors;Marcas;https://www.bentleymotors.com;bentley;nohaynada",
            "Motor;Bmw;Marcas;https://www.bmw.es;bmw;nohaynada",
            "Motor;Chrysler;Marcas;http://www.chrysler.es;chrysler;nohaynada",
            "Motor;Citroen;Marcas;https://www.citroen.es;citroen;nohaynada",
            "Motor;Ducati;Marcas;https://www.ducati.com/es/es/home;ducati;nohaynada",
            "Motor;Ferrari;Marcas;https://www.ferrari.com;ferrari;nohaynada",
            "Motor;Fiat;Marcas;https://www.fiat.es;fiat;nohaynada",
            "Motor;Ford;Marcas;https://www.ford.es;ford;nohaynada",
            "Motor;Honda;Marcas;https://www.honda.es;honda;nohaynada",
            "Motor;Hyundai;Marcas;https://www.hyundai.es;hyundai;nohaynada",
            "Motor;Infiniti;Marcas;https://www.infiniti.com/europe/es-es.html;infiniti;nohaynada",
            "Motor;Kawasaki;Marcas;https://www.kawasaki.es/es/products;kawasaki;nohaynada",
            "Motor;Kia;Marcas;https://www.kia.com/es/;kia;nohaynada",
            "Motor;Ktm;Marcas;https://www.ktm.com/es-es.html;ktm;nohaynada",
            "Motor;Lancia;Marcas;https://www.lancia.es;lancia;nohaynada",
            "Motor;Landrover;Marcas;https://www.landrover.es;landrover;nohaynada",
            "Motor;Lexus;Marcas;https://www.lexus.com;lexus;nohaynada",
            "Motor;Mazda;Marcas;https://www.mazda.es;mazda;nohaynada",
            "Motor;Mercedes Benz;Marcas;https://www.mercedes-benz.es;mercedes;nohaynada",
            "Motor;Mitsubishi;Marcas;https://www.mitsubishi-motors.es;mitsubishi;nohaynada",
            "Motor;Nissan;Marcas;https://www.nissan.es;nissan;nohaynada",
            "Motor;Opel;Marcas;https://www.opel.es;opel;nohaynada",
            "Motor;Peugeot;Marcas;https://www.peugeot.es;peugeot;nohaynada",
            "Motor;Piaggio;Marcas;https://www.piaggio.com/es_ES/;piaggio;nohaynada",
            "Motor;Renault;Marcas;https://www.renault.es;renault;nohaynada",
            "Motor;Seat;Marcas;https://www.seat.es;seat;nohaynada",
            "Motor;Skoda;Marcas;https://www.skoda.es;skoda;nohaynada",
            "Motor;Ssangyong;Marcas;https://www.ssangyong.es;ssangyong;nohaynada",
            "Motor;Subaru;Marcas;https://www.subaru.es;subaru;nohaynada",
            "Motor;Suzuki;Marcas;https://www.suzuki.es/;suzuki;nohaynada",
            "Motor;Toyota;Marcas;https://www.toyota.es;toyota;nohaynada",
            "Motor;Volkswagen;Marcas;https://www.volkswagen.es;volkswagen;nohaynada",
            "Motor;Volvocars;Marcas;https://www.volvocars.com/es;volvo;nohaynada",
            "Motor;Yamaha;Marcas;https://www.yamaha-motor.eu/es/es/;yamaha;nohaynada",
            "Salud;Cdc;Salud;https://www.cdc.gov/spanish/;cdc;nohaynada",
            "Salud;Crecer feliz;Salud;https://www.crecerfeliz.es;crecerfeliz;nohaynada",
            "Salud;Diario farma;Salud;https://diariofarma.com/;diariofarma;nohaynada",
            "Salud;Diario medico;Salud;https://www.diariomedico.com;diariomedico;nohaynada",
            "Salud;Doctoralia;Salud;https://www.doctoralia.es/;tuotromedico;es.doctoralia",
            "Salud;Elactancia;Salud;https://www.e-lactancia.org/;elactancia;es.lactapp.lactapp",
            "Salud;Farmacias;Salud;https://www.farmacias.es;farmacias;nohaynada",
            "Salud;Guia infantil;Salud;https://www.guiainfantil.com;guiainfantil;nohaynada",
            "Salud;Kidshealth;Salud;https://www.kidshealth.org/es/homepage.html;crecerfeliz;nohaynada",
            "Salud;Medlineplus;Salud;https://www.medlineplus.gov/spanish;medlineplus;nohaynada",
            "Salud;Promofarma;Salud;https://www.promofarma.com/;farmaciablog;com.promofarma.android",
            "Salud;Saber vivir tv;Salud;https://www.sabervivirtv.com/;sabervivir;nohaynada",
            "Salud;Sanidad;Salud;https://www.sanidad.gob.es/;segsocial;nohaynada",
            "Salud;Serpadres;Salud;https://www.serpadres.es;serpadres;nohaynada",
            "Salud;Tu otro medico;Salud;https://www.tuotromedico.com/;tuotromedico;nohaynada",
            "Salud;Vademecum;Salud;https://www.vademecum.es/;vademecum;nohaynada",
            "Salud;Clínica Navarra;Salud;https://www.cun.es/;cun;nohaynada",
            "Salud;Quiron salud;Salud;https://www.quironsalud.es/;quiron;nohaynada",
            "Salud;HM Hospitales;Salud;https://www.hmhospitales.com/;hmhospitales;nohaynada",
            "Salud;Sas;Salud;https://www.sspa.juntadeandalucia.es/servicioandaluzdesalud/el-sas;andalucia;nohaynada",
            "Salud;Aragon salud;Salud;https://www.saludinforma.es/portalsi/web/salud/inicio;aragon;nohaynada",
            "Salud;Asturias salud;Salud;https://www.astursalud.es/astursalud;asturias;nohaynada",
            "Salud;Caib salud;Salud;https://portalsalut.caib.es;baleares;nohaynada",
            "Salud;Canarias salud;Salud;https://www3.gobiernodecanarias.org/sanidad/scs/;canarias;nohaynada",
            "Salud;Castilla y leon salud;Salud;https://www.saludcastillayleon.es/es;castillaleon;nohaynada",
            "Salud;Ceuta salud;Salud;https://areasanitariaceuta.es/;ceuta;nohaynada",
            "Salud;Extremadura salud;Salud;https://saludextremadura.ses.es/web/inicio;extremadura;nohaynada",
            "Salud;Gencat salud;Salud;https://web.gencat.cat/es/temes/salut/;catalunia;nohaynada",
            "Salud;Gva salud;Salud;https://san.gva.es/;valencia;nohaynada",
            "Salud;Madrid salud;Salud;https://www.comunidad.madrid/servicios/salud;madrid;nohaynada",
            "Salud;Melilla salud;Salud;http://www.areasaludmelilla.es/asm/index.php;melilla;nohaynada",
            "Salud;Murcia salud;Salud;https://www.murciasalud.es/;murcia;nohaynada",
            "Salud;Navarra salud;Salud;https://www.navarra.es/home_es/Temas/Portal+de+la+Salud/Ciudadania/;navarra;nohaynada",
            "Salud;Osakidetza;Salud;https://osakidetza.euskadi.eus/inicio/;paisvasco;nohaynada",
            "Salud;Rioja salud;Salud;https://www.riojasalud.es/;riojasalud;nohaynada",
            "Salud;Scsalud;Salud;https://www.scsalud.es/;canarias;nohaynada",
            "Salud;Sergas;Salud;https://www.sergas.es/;galicia;nohaynada",
            "Salud;Sescam;Salud;https://sescam.castillalamancha.es/;lamancha;nohaynada",
            "Hogar;Charhadas;Actualidad;https://www.charhadas.com/;charhadas;nohaynada",
            "Hogar;Crecer feliz;Actualidad;https://www.diezminutos.es/ninos-bebes-embarazo-maternidad/;crecerfeliz;nohaynada",
            "Hogar;Decopeques;Actualidad;https://www.decopeques.com/;decopeques;nohaynada",
            "Hogar;Elmueble;Actualidad;https://www.elmueble.com;elmueble;nohaynada",
            "Hogar;Enfemenino;Actualidad;https://www.enfemenino.com;enfemenino;nohaynada",
            "Hogar;Espacio hogar;Actualidad;https://www.espaciohogar.com;espaciohogar;nohaynada",
            "Hogar;Facilisimo;Actualidad;https://www.facilisimo.com;facilisimo;nohaynada",
            "Hogar;Hogarmania;Actualidad;https://www.hogarmania.com/;hogarutil;nohaynada",
            "Hogar;Mibebeyyo;Actualidad;https://mibebeyyo.elmundo.es/;mibebeyyo;nohaynada",
            "Hogar;Micasa revista;Actualidad;https://www.micasarevista.com/;casadiez;nohaynada",
            "Hogar;Pequeocio;Actualidad;https://www.pequeocio.com/;pequeocio;nohaynada",
            "Hogar;Publiboda;Actualidad;https://www.publiboda.com;publiboda;nohaynada",
            "Hogar;Serpadres;Actualidad;https://www.serpadres.es;serpadres;nohaynada",
            "Hogar;Zankyou;Actualidad;https://www.zankyou.com/es;zankyou;nohaynada",
            "Hogar;Enalquiler;Buscar;https://www.enalquiler.com;enalquiler;nohaynada",
            "Hogar;Fotocasa;Buscar;https://www.fotocasa.es;fotocasa;com.anuntis.fotocasa",
            "Hogar;Habitaclia;Buscar;https://www.habitaclia.com;habitaclia;app.habitaclia2",
            "Hogar;Idealista;Buscar;https://www.idealista.com;idealista;com.idealista.android",
            "Hogar;Yaencontre;Buscar;https://www.yaencontre.com;yaencontre;com.yaencontre.vivienda",
            "Hogar;Bricodepot;Compras;https://www.bricodepot.es;bricodepot;nohaynada",
            "Hogar;Ikea;Compras;https://www.ikea.com/es/es/preindex.html;ikea;com.ingka.ikea.app",
            "Hogar;Leroymerlin;Compras;https://www.leroymerlin.es;leroymerlin;com.iphonedroid.leroymerlin",
            "Hogar;Zarahome;Compras;https://www.zarahome.com;zarahome;com.inditex.ecommerce.zarahome.android",
            "Hogar;Carpeta ciudadana;Información;https://carpetaciudadana.gob.es/;carpetaciudadana;es.gob.carpeta",
            "Hogar;Catastro;Información;https://www.catastro.meh.es/;segsocial;nohaynada",
            "Hogar;Consumer;Información;https://www.consumer.es;eroski;nohaynada",
            "Hogar;Endesa;Información;https://www.endesa.com/;endesa;nohaynada",
            "Hogar;Facua;Información;https://www.facua.org/es/facua.php;facua;nohaynada",
            "Hogar;Iberdrola;Información;https://www.iberdrola.es;iberdrola;nohaynada",
            "Hogar;Naturgy;Información;https://www.naturgy.es;naturgy;nohaynada",
            "Hogar;Ocu;Información;https://www.ocu.org/consumo-familia;ocu;nohaynada",
            "Hogar;Rastreator;Información;https://www.rastreator.com/;rastreator;com.nuevorastreator.app",
            "Hogar;Tarifadeluz;Información;https://www.tarifadeluz.com/;tarifadeluz;nohaynada",
            "Hogar;Domestiko;Servicios;https://www.domestiko.com;domestiko;nohaynada",
            "Hogar;Familiafacil;Servicios;https://www.familiafacil.es/;familiafacil;nohaynada",
            "Hogar;Habitissimo;Servicios;https://www.habitissimo.es/;habitissimo;nohaynada",
            "Hogar;Paginas amarillas;Servicios;https://www.paginasamarillas.es;paginasamarillas;nohaynada",
            "Hogar;Tenders;Servicios;https://www.tenders.es/;tenders;nohaynada",
            "Hogar;Jazztel;Telefonía;https://www.jazztel.com/;jazztel;nohaynada",
            "Hogar;Lowi;Telefonía;https://www.lowi.es/;lowi;nohaynada",
            "Hogar;Masmovil;Telefonía;https://www.masmovil.es/;masmovil;nohaynada",
            "Hogar;Movistar;Telefonía;https://www.movistar.es/;movistar;nohaynada",
            "Hogar;Orange;Telefonía;https://www.orange.es/;orange;nohaynada",
            "Hogar;Simyo;Telefonía;https://www.simyo.es/;simyo;nohaynada",
            "Hogar;Vodafone;Telefonía;https://www.vodafone.es/;vodafone;nohaynada",
            "Hogar;Yoigo;Telefonía;https://www.yoigo.com/;yoigo;nohaynada",
            "Trabajo;Infojobs;Buscar;https://www.infojobs.net;infojobs;net.infojobs.mobile.android",
            "Trabajo;Linkedin;Buscar;https://www.linkedin.com;linkedin;com.linkedin.android",
            "Trabajo;Domestiko;Buscar;https://www.domestiko.com;domestiko;nohaynada",
            "Trabajo;Empleo;Buscar;https://www.construyendoempleo.com/;cconstruyendoempleo;nohaynada",
            "Trabajo;Indeed;Buscar;https://es.indeed.com/?r=us;indeed;com.indeed.android.jobsearch",
            "Trabajo;Monster;Buscar;https://www.monster.es/;monster;com.jobrapp.jobr",
            "Trabajo;Randstad;Buscar;https://www.randstad.es/;randstad;es.randstad.empleo",
            "Trabajo;Trabajos;Buscar;https://www.trabajos.com;trabajos;nohaynada",
            "Trabajo;Xing;Buscar;https://www.xing.com/;xing;nohaynada",
            "Trabajo;Agencia tributaria;Trámites;https://sede.agenciatributaria.gob.es/;agenciatributaria;nohaynada",
            "Trabajo;Segsocial;Trámites;https://www.seg-social.es;segsocial;nohaynada",
            "Trabajo;Sepe;Trámites;https://www.sepe.es;ssepe;nohaynada",
            "Trabajo;Sistema nacional empleo;Trámites;https://www.sistemanacionalempleo.es/HomeSne;ssistemanacionalempleo;nohaynada",
            "Trabajo;Emprendedores;Información;https://www.emprendedores.es;emprendedores;nohaynada",
            "Trabajo;Franquicias;Información;https://www.franquicias.net/;franquicias;nohaynada",
            "Trabajo;Portal parados;Información;https://www.portalparados.es/;portalparados;nohaynada",
            "Trabajo;Pymes y autonomos;Información;https://www.pymesyautonomos.com/;pymesyautonomos;nohaynada",
            "Trabajo;Goteo;Financia;https://www.goteo.org/;goteo;nohaynada",
            "Trabajo;Indiegogo;Financia;https://www.indiegogo.com/;indiegogo;nohaynada",
            "Trabajo;Ceac;Formación;https://www.ceac.com/;ceac;nohaynada",
            "Trabajo;Cursosccc;Formación;https://www.cursosccc.com;cursosccc;nohaynada",
            "Trabajo;Emagister;Formación;https://www.emagister.com/;emagister;nohaynada",
            "Trabajo;Universia;Formación;https://www.universia.net/es/home.html;universia;nohaynada",
            "Bancos;Comparativa bancos;Consulta;https://www.comparativadebancos.com;comparativadebancos;nohaynada",
            "Bancos;Finance;Consulta;https://www.google.com/finance/;gmail;nohaynada",
            "Bancos;Investing;Consulta;https://www.investing.com/;investing;nohaynada",
            "Bancos;Money converter;Consulta;https://www.themoneyconverter.com;converter;nohaynada",
            "Bancos;Banco santander;Consulta;https://www.bancosantander.es/particulares;bancosantander;es.bancosantander.apps",
            "Bancos;Banc sabadell;Consulta;https://www.bancsabadell.com/;sabadell;net.inverline.bancosabadell.officelocator.android",
            "Bancos;Bankinter;Consulta;https://www.bankinter.com/banca/inicio;bankinter;com.bankinter.launcher",
            "Bancos;Bbva;Consulta;https://www.bbva.es/personas.html;bbva;com.bbva.bbvacontigo",
            "Bancos;Caixabank;Consulta;https://www.caixabank.es/particular/home/particulares_es.html;caixabank;es.lacaixa.mobile.android.newwapicon",
            "Bancos;Cajamar;Consulta;https://www.cajamar.es/es/comun/;cajamar;com.grupocajamar.wefferent",
            "Bancos;Cajasur;Consulta;https://portal.cajasur.es/cs/Satellite/cajasur/es/particulares-0;cajasur;com.cajasur.android",
            "Bancos;Evobanco;Consulta;https://www.evobanco.com/;evo;es.evobanco.bancamovil",
            "Bancos;Grupo cajarural;Consulta;https://www.grupocajarural.es/es;cajarural;om.rsi.nba",
            "Bancos;Ibercaja;Consulta;https://www.ibercaja.es/;ibercaja;es.ibercaja.ibercajaapp",
            "Bancos;Ing;Consulta;https://www.ing.es/;ingdirect;www.ingdirect.nativeframe",
            "Bancos;Openbank;Consulta;https://www.openbank.es/;openbank;es.openbank.mobile",
            "Bancos;Paypal;Consulta;https://www.paypal.com/;paypal;com.paypal.android.p2pmobile",
            "Bancos;Kutxabank;Consulta;https://portal.kutxabank.es/;bbk;com.kutxabank.android",
            "Bancos;Unicaja banco;Consulta;https://unicajabanco.es/es/particulares;unicaja;es.unicajabanco.app",
            "Seguros;Arpem;Consulta;https://www.arpem.com;arpem;nohaynada",
            "Seguros;Kelisto;Consulta;https://www.kelisto.es;kelisto;nohaynada",
            "Seguros;Rastreator;Consulta;https://www.rastreator.com;rastreator;com.nuevorastreator.app",
            "Seguros;Seguros;Consulta;https://www.seguros.es;seguros;es.eseguros.app",
            "Seguros;Adeslas;Consulta;https://www.segurcaixaadeslas.es/;adeslas;com.qaracter.asybapp",
            "Seguros;Alliant;Consulta;https://www.allianzdirect.es;allianz;com.allianz.appMobile",
            "Seguros;Amv;Consulta;https://amv.es;amv;nohaynada",
            "Seguros;Asisa;Consulta;https://www.asisa.es;asisa;com.asisa",
            "Seguros;Atlantis;Consulta;https://www.tomamosimpulso.com/es/particulares/index.html;atlantis;nohaynada",
            "Seguros;Axa;Consulta;https://www.axa.es;axa;com.axa.app.myaxa.es",
            "Seguros;Balumba;Consulta;https://www.balumba.es;balumba;com.gmv.balumba",
            "Seguros;Caser;Consulta;https://www.caser.es;caser;air.es.caser.caser",
            "Seguros;Catalana occidente;Consulta;https://www.seguroscatalanaoccidente.com;catalanaoccidente;com.seguroscatalanaoccidente.app",
            "Seguros;Direct seguros;Consulta;https://www.directseguros.es;direct;lndevice.android.directseguros",
            "Seguros;Generali;Consulta;https://www.generali.es;generali;com.Generali.AppMaster",
            "Seguros;Genesis;Consulta;https://www.genesis.es;genesis;nohaynada",
            "Seguros;Libert y seguros;Consulta;https://www.libertyseguros.es;liberty;nohaynada",
            "Seguros;Linea directa;Consulta;https://www.lineadirecta.com;lineadirecta;linea.directa",
            "Seguros;Mapfre;Consulta;https://www.mapfre.es;mapfre;com.mapfre.mapfreapp",
            "Seguros;Mgs;Consulta;https://www.mgs.es;mgs;es.mgs.mk.appmovil",
            "Seguros;Mmt seguros;Consulta;https://www.mmtseguros.es;mmt;nohaynada",
            "Seguros;Mutuamad;Consulta;https://www.mutua.es/;mutua;com.mutua.mutua",
            "Seguros;Ocaso;Consulta;https://www.ocaso.es/es;ocaso;es.ocaso.clientes1",
            "Seguros;Pelayo;Consulta;https://www.pelayo.com;pelayo;nohaynada",
            "Seguros;Racc;Consulta;https://www.racc.es;racc;com.racc.app",
            "Seguros;Race;Consulta;https://www.race.es;race;es.race.club",
            "Seguros;Reale;Consulta;https://www.reale.es;realeseguros;com.reale.app",
            "Seguros;Regal;Consulta;https://www.regal.es;libertyseguros;nohaynada",
            "Seguros;Sanitas;Consulta;https://www.sanitas.es;sanitas;com.sanitas.misanitas",
            "Seguros;Santalucia;Consulta;https://www.santalucia.es;santalucia;com.santalucia.apc",
            "Seguros;Verti;Consulta;https://www.verti.es/;verti;xyz.appmaker.wlvvux",
            "Seguros;Zurich;Consulta;https://www.zurich.es/;zurich;es.zurich.zhp"
    };

    /**
     * Scratch array written by ImageAdapter.getView for the record being drawn; cargapagina and
     * guardapagina declare their own local arrays instead of using this field.
     */
    String[] aplicacion = {""};

    String frase = "";

    String tipo = "";

    String vuelve = "";

    Calendar c = Calendar.getInstance();

    /**
     * Theme string from the inicio key of FondoInfo. Its first semicolon-separated field names the
     * theme; the values this screen reacts to are Azul, Rojo, Morado, Verde, Rosa, Cielo and
     * Oscuro.
     */
    String fondo = "";

    /**
     * Split form of fondo. It starts as a one-element array, so getView can read fondos[0] even
     * when onCreate never splits because no theme was stored; in that case no theme name matches
     * and the default layouts and colours stay.
     */
    String[] fondos = {""};

    String categoria = "";

    String iniciotitulares = "";

    String opciones = "";

    /**
     * Full list with one record per name, sorted by name, built once in onCreate. Both search
     * listeners filter from this array rather than from dinicio, so clearing the query brings
     * every entry back.
     */
    String [] madapter = {""};

    /**
     * Picks a layout from the stored theme, wires the toolbar and the grid listeners, colours the
     * views, builds the sorted unique record list, restores the last tapped position and starts
     * the banner ad. The record list is assigned to dinicio after the adapter is set, and the
     * adapter reads dinicio on each call rather than keeping a copy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // With nothing stored the default is an empty string, which the length test below treats
        // as no theme.
        fondo = getSharedPreferences("FondoInfo", Context.MODE_PRIVATE).getString("inicio", "").toString();

        // Only values longer than five characters count as a theme setting; a shorter value keeps
        // the standard layout and the default toolbar colour.
        if (fondo.length() > 5){

            fondos = fondo.split(";");

            // Cielo and Oscuro share the transparent layout, because their backgrounds come from
            // drawables set on l1 further down; every other theme name uses the standard layout.
            if (fondos[0].equals("Cielo")){
                setContentView(R.layout.activity_detallegridtransparente);
            }else if (fondos[0].equals("Oscuro")){
                setContentView(R.layout.activity_detallegridtransparente);
            }else{
                setContentView(R.layout.activity_detallegrid);
            }
        }else{
            // No theme stored: standard layout, and fondos keeps its initial one-element array.
            setContentView(R.layout.activity_detallegrid);
        }

        // This lookup must follow setContentView, since the toolbar lives inside whichever layout
        // was chosen above.
        final Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Default toolbar colour; the theme block further down overwrites it when a theme is
        // stored, and uses the same colour for Azul.
        toolbar.setBackgroundColor(Color.rgb(21, 67, 96));

        // Drawable for the navigation arrow; the listener set next gives it its behaviour.
        toolbar.setNavigationIcon(R.drawable.dkback);

        // The toolbar arrow does the same as onBackPressed: it starts Inicio rather than finishing
        // this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(Buscar.this, Inicio.class);
                // CLEAR_TOP closes the activities above an existing Inicio in the task, this one
                // included, and NO_ANIMATION suppresses the transition between the screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        frase = "Buscar";

        // The action bar exists only after setSupportActionBar above, so the title can be set only
        // from here on.
        getSupportActionBar().setTitle(frase);

        // cabecera and l1 are looked up now because the theme block further down recolours them
        // together with the toolbar.
        cabecera = findViewById(R.id.cabecera);

        l1 = findViewById(R.id.llistado);

        grid_main2 = findViewById(R.id.listado);

        // ImageAdapter keeps no copy of the records: getCount and getView read dinicio on every
        // call, so replacing dinicio and redrawing the grid is enough to change what it shows.
        grid_main2.setAdapter(new ImageAdapter(this));

        // Tap: saves the index and then opens the record through cargapagina.
        grid_main2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The index is committed before the screen is left so the next onCreate of this
                // activity can read it back and scroll to it; commit writes synchronously, so the
                // value is stored before cargapagina starts another activity.
                userDetailsLista = getSharedPreferences("ListaPosicionInicialDet", Context.MODE_PRIVATE);
                editlista = userDetailsLista.edit();
                // clear() drops any other key in ListaPosicionInicialDet on commit, leaving
                // posicion as the only value written here.
                editlista.clear();
                editlista.putString("posicion",""+position+"");
                editlista.commit();
                // position indexes dinicio, which may be a search-filtered array, so the record
                // opened is the one shown in the tapped cell.
                cargapagina(""+dinicio[position]+"",position);
            }
        });


        // Recolours the toolbar, the list container and the header for the stored theme. Each
        // branch compares an exact theme name, so an unknown name leaves the toolbar on its
        // default colour and the other two views on whatever the layout gives them.
        if (fondo.length() > 5){

            fondos = fondo.split(";");

            // Toolbar colours per theme; Cielo and Oscuro share one dark colour, and Azul repeats
            // the default set earlier.
            if (fondos[0].equals("Azul")){
                toolbar.setBackgroundColor(Color.rgb(21,67,96));
            }
            if (fondos[0].equals("Rojo")){
                toolbar.setBackgroundColor(Color.rgb(100, 30, 22));
            }
            if (fondos[0].equals("Morado")){
                toolbar.setBackgroundColor(Color.rgb(74, 35, 90));
            }
            if (fondos[0].equals("Verde")){
                toolbar.setBackgroundColor(Color.rgb(24, 106, 59));
            }
            if (fondos[0].equals("Rosa")){
                toolbar.setBackgroundColor(Color.rgb(222, 49, 99));
            }
            if (fondos[0].equals("Cielo")){
                toolbar.setBackgroundColor(Color.rgb(23, 32, 42));
            }
            if (fondos[0].equals("Oscuro")){
                toolbar.setBackgroundColor(Color.rgb(23, 32, 42));
            }

            // List container: a solid colour for the five colour themes, and for Cielo and Oscuro
            // a drawable that shows through the transparent layout chosen at the top of onCreate.
            if (fondos[0].equals("Azul")){
                l1.setBackgroundColor(Color.rgb(21,67,96));
            }
            if (fondos[0].equals("Rojo")){
                l1.setBackgroundColor(Color.rgb(100, 30, 22));
            }
            if (fondos[0].equals("Morado")){
                l1.setBackgroundColor(Color.rgb(74, 35, 90));
            }
            if (fondos[0].equals("Verde")){
                l1.setBackgroundColor(Color.rgb(24, 106, 59));
            }
            if (fondos[0].equals("Rosa")){
                l1.setBackgroundColor(Color.rgb(222, 49, 99));
            }
            // Drawable backgrounds replace solid colours for the two transparent themes.
            if (fondos[0].equals("Cielo")){
                l1.setBackgroundResource(R.drawable.fondocielo);
            }
            if (fondos[0].equals("Oscuro")){
                l1.setBackgroundResource(R.drawable.fondowindow);
            }

            // The header takes the same colour as the toolbar for each of the seven theme names,
            // so header and toolbar read as one bar.
            if (fondos[0].equals("Azul")){
                cabecera.setBackgroundColor(Color.rgb(21,67,96));
            }
            if (fondos[0].equals("Rojo")){
                cabecera.setBackgroundColor(Color.rgb(100, 30, 22));
            }
            if (fondos[0].equals("Morado")){
                cabecera.setBackgroundColor(Color.rgb(74, 35, 90));
            }
            if (fondos[0].equals("Verde")){
                cabecera.setBackgroundColor(Color.rgb(24, 106, 59));
            }
            if (fondos[0].equals("Rosa")){
                cabecera.setBackgroundColor(Color.rgb(222, 49, 99));
            }
            if (fondos[0].equals("Cielo")){
                cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
            }
            if (fondos[0].equals("Oscuro")){
                cabecera.setBackgroundColor(Color.rgb(23, 32, 42));
            }

        }

        // Long press: offers to add the record under the finger to the favourites.
        grid_main2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                guardapagina(position);
                // Returning true marks the long press as handled, so the grid does not also fire
                // the tap listener and open the record.
                return true;
            }
        });

        tipo = "";

        // Accumulator for records, each followed by the five-semicolon separator, which is the
        // format ordenar expects.
        String dopcion = "";

        // Copies every catalogue record except the two whose URL field is appinterna, appending
        // the ';;;;;' separator after each one so that ordenar can split them apart again.
        for (int a=0;a < dopciones.length; a++){
            // The test compares whole record strings, so the two records are left out only while
            // their text matches these literals exactly.
            if (!dopciones[a].equals("Tiempo;Tiempo;Consulta;appinterna;ytiempo;nohaynada") && !dopciones[a].equals("Radio;Reproductor;Radio;appinterna;yvoz;nohaynada"))
            dopcion = dopcion + ""+dopciones[a]+";;;;;";
        }

        // ordenar returns the records sorted by name, each still followed by the separator;
        // String.split drops trailing empty pieces, so madapter holds records only and no empty
        // last element.
        madapter = ordenar(dopcion).split(";;;;;");

        // dopcion is reused as the accumulator for the de-duplicated list built by the next loop.
        dopcion = "";

        // This local holds the previous record's name for the comparison in the loop below.
        String nombreanterior = "";

        // Quita las entradas consecutivas con el mismo nombre
        for (int f=0; f<madapter.length; f++){
            // Field 1 of the record is the display name used for the comparison.
            String[] splitidos = madapter[f].split(";");
            // ordenar sorts by name first and by the whole record second, so records sharing a
            // name come out adjacent and ordered by their group field. For a name listed under the
            // groups Cine, Noticias and Televisión, the Cine record comes first and is the only
            // one of the three kept.
            if (!splitidos[1].equals(nombreanterior))dopcion = dopcion + "" + madapter[f] + ";;;;;";
            nombreanterior = splitidos[1];
        }

        // Back to an array; as before, the trailing separator leaves no empty last element.
        madapter = dopcion.split(";;;;;");

        // dinicio and madapter now refer to the same array. The search listeners later point
        // dinicio at new arrays and never write to madapter, which stays the full list.
        dinicio = madapter;

        posiciona = 0;

        // Reads the index the tap listener saved before this screen was last left.
        userDetailsLista = getSharedPreferences("ListaPosicionInicialDet", Context.MODE_PRIVATE);

        posicionguardada = userDetailsLista.getString("posicion", "").toString();

        // An empty value means no index was saved. Any other value goes to parseInt, which throws
        // NumberFormatException for text that is not a base-10 integer.
        if (posicionguardada.equals("")){
            posiciona = 0;
        }else{
            posiciona = Integer.parseInt(posicionguardada);
        }

        // Index 0 is where the grid starts anyway, so only a positive index needs setSelection.
        // Example: a tap on the fortieth cell stores 39, and the next onCreate scrolls the grid to
        // position 39.
        if (posiciona > 0){
            grid_main2.setSelection(posiciona);
        }

        // Resetting the value to 0 right after reading it makes the saved index single-use: a
        // later entry to this screen that follows no tap starts at the top of the grid.
        editlista = userDetailsLista.edit();
        editlista.clear();
        editlista.putString("posicion","0");
        editlista.commit();

        // Ads setup sits in a try block so any exception, such as a null adView when the layout
        // has no such view, is swallowed and the grid stays usable without a banner.
        try {
            // Initialisation runs asynchronously and its completion callback does nothing; the ad
            // request below is issued right away without waiting for it.
            MobileAds.initialize(Buscar.this,
                    new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });

            mAdView = findViewById(R.id.adView);

            // A default request with no extra options, loaded into the banner view found above.
            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

        } catch (Exception e) {

        }

    }

    /**
     * Opens one record. When its package field names an app found among the launcher activities,
     * that app is started; otherwise a fixed rule over group, subgroup and name chooses between an
     * in-app Navegador page and an external browser chooser. Records whose package field is the
     * marker nohaynada skip the app check and go straight to that rule.
     */
    private void cargapagina(String opciones, Integer posicion){

        String[] aplicacion = {""};

        // Fields are read by index 0 to 5, so the record needs at least six semicolon-separated
        // fields; a shorter one throws ArrayIndexOutOfBoundsException.
        aplicacion = opciones.split(";");

        // A package name in field 5 triggers the installed-app check; the marker nohaynada sends
        // the record to the else branch, which applies the browser rule directly.
        if (!aplicacion[5].equals("nohaynada")){

            // Flag set to S by the scan below on a package match; it stays N when no activity
            // matches or when the scan throws.
            String instalado = "N";

            try {

                // Lists the activities that declare ACTION_MAIN with CATEGORY_LAUNCHER and
                // compares each package name with field 5. The loop has no break, so it visits the
                // whole list even after a match; the result is only whether any match was seen.
                final Intent main = new Intent(Intent.ACTION_MAIN, null);
                main.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> packs = getPackageManager().queryIntentActivities(main, 0);

                for (int i = 0; i < packs.size(); i++) {

                    ResolveInfo ri = packs.get(i);

                    if (aplicacion[5].equals(ri.activityInfo.packageName)){
                        instalado = "S";
                    }

                }
            } catch (Exception e){

            }

                // A matching package is started through its own launch intent; NEW_TASK lets the
                // app start in its own task instead of on top of this screen's task.
                if (instalado.equals("S")){
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(aplicacion[5]);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                }

                // Not installed: the web address in field 3 is opened instead, either in Navegador
                // or in an external browser.
                if (instalado.equals("N")){

                    // Records opened in Navegador: every Noticias subgroup except Sorteos; the
                    // whole groups Tiempo, Cine, Cocina and Ocio; the Utilidades subgroups
                    // Información, Diccionarios, Calculadora, Calendarios, Trámites and
                    // Utilidades; Motor/Actualidad; Hogar/Información and Actualidad;
                    // Trabajo/Información and Buscar; Salud except three names; and a list of
                    // names matched in any group. Example: a Noticias record with subgroup Sorteos
                    // goes to the chooser, while one with subgroup Nacional opens in Navegador.
                    if ((aplicacion[0].equals("Noticias") && !aplicacion[2].equals("Sorteos")) || aplicacion[0].equals("Tiempo") ||  aplicacion[0].equals("Cine") || aplicacion[0].equals("Cocina") || (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Información")) ||
                                    (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Diccionarios"))
                                    || (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Calculadora")) || (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Calendarios"))
                                    || (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Trámites")) || aplicacion[1].equals("Tvguia") || aplicacion[1].equals("Sincroguia") || aplicacion[1].equals("Formulatv")
                                    || aplicacion[1].equals("Vertele") || aplicacion[1].equals("Ecoteuve") || aplicacion[1].equals("Espinof") || aplicacion[1].equals("Filmaffinity") || aplicacion[1].equals("Fotogramas") || aplicacion[1].equals("Imdb")
                                    || aplicacion[1].equals("Aullidos") || aplicacion[1].equals("Dcine") || aplicacion[1].equals("Cine mas comics") || aplicacion[1].equals("3Djuegos") || aplicacion[1].equals("Meristation") || aplicacion[1].equals("Vandal")
                                    || aplicacion[1].equals("Vidaextra") || aplicacion[1].equals("Spain") || (aplicacion[0].equals("Motor") && aplicacion[2].equals("Actualidad")) || (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Utilidades")) || (aplicacion[0].equals("Salud") && !aplicacion[1].equals("HM Hospitales")
                                    && !aplicacion[1].equals("Quiron salud") && !aplicacion[1].equals("Clínica Navarra")) ||
                                    (aplicacion[0].equals("Hogar") && aplicacion[2].equals("Información")) || (aplicacion[0].equals("Hogar") && aplicacion[2].equals("Actualidad")) || (aplicacion[0].equals("Trabajo") && aplicacion[2].equals("Información")) ||
                                    (aplicacion[0].equals("Trabajo") && aplicacion[2].equals("Buscar")) || aplicacion[0].equals("Ocio")) {

                        // Title, return marker and URL reach Navegador through the NavegadorInfo
                        // file. The commit completes before startActivity, so the values are
                        // already stored when the next screen starts.
                        userDetails = getSharedPreferences("NavegadorInfo", Context.MODE_PRIVATE);
                        editlista = userDetails.edit();
                        editlista.clear();
                        editlista.putString("titulo","" + aplicacion[1] + "");
                        // volver holds buscar for this screen, and clear() above removes any keys
                        // an earlier writer left in NavegadorInfo, so only these three values
                        // remain.
                        editlista.putString("volver","buscar");
                        editlista.putString("pagina","" + aplicacion[3] + "");
                        editlista.commit();

                        // Same flags as the back navigation: no transition animation, and the
                        // activities above an existing Navegador in the task are closed.
                        Intent intent = new Intent();
                        intent.setClass(Buscar.this, Navegador.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }else {
                        // Any other record goes to an outside app: ACTION_VIEW on the raw URL from
                        // field 3, wrapped in a chooser titled Select Browser so the user picks
                        // the handler each time.
                        String url = aplicacion[3];
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(Intent.createChooser(i, "Select Browser"));
                    }
                }
        }else{

            // Same rule as in the not-installed branch above; the two copies must stay identical
            // for records with and without a package field to open the same way.
            if ((aplicacion[0].equals("Noticias") && !aplicacion[2].equals("Sorteos")) || aplicacion[0].equals("Tiempo") ||  aplicacion[0].equals("Cine") || aplicacion[0].equals("Cocina") || (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Información")) ||
                            (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Diccionarios"))
                            || (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Calculadora")) || (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Calendarios"))
                            || (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Trámites")) || aplicacion[1].equals("Tvguia") || aplicacion[1].equals("Sincroguia") || aplicacion[1].equals("Formulatv")
                            || aplicacion[1].equals("Vertele") || aplicacion[1].equals("Ecoteuve") || aplicacion[1].equals("Espinof") || aplicacion[1].equals("Filmaffinity") || aplicacion[1].equals("Fotogramas") || aplicacion[1].equals("Imdb")
                            || aplicacion[1].equals("Aullidos") || aplicacion[1].equals("Dcine") || aplicacion[1].equals("Cine mas comics") || aplicacion[1].equals("3Djuegos") || aplicacion[1].equals("Meristation") || aplicacion[1].equals("Vandal")
                            || aplicacion[1].equals("Vidaextra") || aplicacion[1].equals("Spain") || (aplicacion[0].equals("Motor") && aplicacion[2].equals("Actualidad")) || (aplicacion[0].equals("Utilidades") && aplicacion[2].equals("Utilidades")) || (aplicacion[0].equals("Salud") && !aplicacion[1].equals("HM Hospitales")
                            && !aplicacion[1].equals("Quiron salud") && !aplicacion[1].equals("Clínica Navarra")) ||
                            (aplicacion[0].equals("Hogar") && aplicacion[2].equals("Información")) || (aplicacion[0].equals("Hogar") && aplicacion[2].equals("Actualidad")) || (aplicacion[0].equals("Trabajo") && aplicacion[2].equals("Información")) ||
                            (aplicacion[0].equals("Trabajo") && aplicacion[2].equals("Buscar")) || aplicacion[0].equals("Ocio")) {

                // Same hand-off to Navegador as in the branch above: title, return marker buscar
                // and URL, committed before the activity starts.
                userDetails = getSharedPreferences("NavegadorInfo", Context.MODE_PRIVATE);
                editlista = userDetails.edit();
                editlista.clear();
                editlista.putString("titulo","" + aplicacion[1] + "");
                editlista.putString("volver","buscar");
                editlista.putString("pagina","" + aplicacion[3] + "");
                editlista.commit();

                Intent intent = new Intent();
                intent.setClass(Buscar.this, Navegador.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else {
                // External chooser on the URL in field 3, as in the branch above.
                String url = aplicacion[3];
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(Intent.createChooser(i, "Select Browser"));
            }

        }
    }

    /**
     * Long-press handler: asks for confirmation before adding the record at posicion to the
     * favourites, or shows a notice when that record is already stored.
     */
    private void guardapagina(Integer posicion) {
        // Split only so that the display name, field 1, can be shown in the dialog and the
        // notices.
        final String[] aplicacion = dinicio[posicion].split(";");
        userDetails = getSharedPreferences("LauncherFavoritos", Context.MODE_PRIVATE);
        // Favourites are one string of whole records, each followed by ';;;;;', stored under the
        // prensa key of LauncherFavoritos.
        String prensatxt = userDetails.getString("prensa", "").toString();
        // Membership is a substring test on the full record text: the record counts as stored when
        // its exact text appears anywhere in the favourites string.
        if (prensatxt.indexOf(dinicio[posicion]) < 0) {
            AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
            alt_bld.setTitle("Aplicaciones");
            alt_bld.setMessage("¿Quieres añadir " + aplicacion[1] + " a tus favoritos?");
            // Si is wired to the neutral button; confirming shows a toast and appends the record
            // through guardapaginadetalle.
            alt_bld.setNeutralButton("Si", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Toast.makeText(Buscar.this, "Añadiendo " + aplicacion[1] + " a tus favoritos, espere por favor ...", Toast.LENGTH_SHORT).show();
                    // The full record text is passed, not its split fields, because the favourites
                    // string keeps whole records and matches on them.
                    guardapaginadetalle(dinicio[posicion]);
                }
            });
            // No closes the dialog and changes nothing.
            alt_bld.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alt_bld.show();

        } else {
            // Already stored: no dialog, just a short notice with the display name.
            Toast.makeText(Buscar.this, "Ya has añadido " + aplicacion[1] + " a tus favoritos.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends one whole record to the favourites string in LauncherFavoritos and commits it.
     */
    private void guardapaginadetalle(String insertar) {
        userDetails = getSharedPreferences("LauncherFavoritos", Context.MODE_PRIVATE);
        String prensatxt = userDetails.getString("prensa", "").toString();
        // The membership test is repeated here because time passes between the dialog and the
        // confirmation; if a second dialog for the same record was confirmed first, this one
        // appends nothing.
        if (prensatxt.indexOf(insertar) < 0) {
            // Each record is followed by the separator, so the stored string ends with ';;;;;'.
            // Example: starting from empty, adding record R gives 'R;;;;;', and adding S after it
            // gives 'R;;;;;S;;;;;'.
            prensatxt = prensatxt + insertar + ";;;;;";
            editlista = userDetails.edit();
            // clear() removes every key of LauncherFavoritos on commit, so prensa is the only key
            // left in that file after this write.
            editlista.clear();
            editlista.putString("prensa", prensatxt);
            editlista.commit();
        }
    }

    // Ordena las entradas separadas por ";;;;;" según su nombre (segundo campo)
    public String ordenar(String palabrasg){
        // Sorts records by decorating each one with its name as a prefix, sorting the decorated
        // strings and stripping the decoration again. The output keeps the input format: whole
        // records, each followed by ';;;;;'.
        String palabrasgeneradas = "";
        ArrayList<String> ar = new ArrayList<String>();
        if (palabrasg != ""){
            palabrasgeneradas = "";
            // Each piece is one record; field 1 of it is read below, so every record needs at
            // least two fields.
            String[] splitidos = palabrasg.split(";;;;;");
            for (int p=0; p < splitidos.length; p++){
                String[] splitidos1 = splitidos[p].split(";");
                // Key layout: the name, the marker 88888888, the whole record with its separator,
                // then the marker 999999999. Sorting these keys compares names first, and for
                // equal names the record text breaks the tie. Example: the record 'A;Zeta;...'
                // becomes 'Zeta88888888A;Zeta;...;;;;;999999999'.
                ar.add(""+splitidos1[1]+"88888888"+splitidos[p]+";;;;;999999999");
            }
            // Natural String order compares UTF-16 code units, so it is case-sensitive and puts
            // accented letters after all ASCII letters: 'Cámaras' sorts after 'Cocina' because á
            // comes after o. Names starting with a digit come before names starting with a letter.
            Collections.sort(ar);
            palabrasgeneradas = "";
            for (int p = 0; p < ar.size(); p++) {
                // Splitting on 88888888 drops the name prefix; element 1 is the record, its
                // separator and the trailing marker.
                String[] splitidos1 = ar.get(p).toString().split("88888888");
                // Element 0 of this split is the record plus its ';;;;;' separator, with the
                // trailing marker removed.
                String[] splitidos2 = splitidos1[1].split("999999999");
                // The sorted records are concatenated back into one string in sorted order.
                palabrasgeneradas = palabrasgeneradas + splitidos2[0];
            }
            ar.clear();
        }
        return palabrasgeneradas;
    }


    /**
     * Grid adapter that reads dinicio live: the count comes from its length and each cell from one
     * of its records, with the cell layout picked from fondos[0].
     */
    public class ImageAdapter extends BaseAdapter {

        /**
         * Count from the last getCount call; it is recomputed on every call.
         */
        int registros;

        public static final int ACTIVITY_CREATE = 10;

        final float scale = getResources().getDisplayMetrics().density;

        Context mContext;

        public ImageAdapter(Context c) {
            mContext = c;
        }

        /**
         * A null dinicio, set by a search that matches nothing, yields zero cells instead of a
         * NullPointerException.
         */
        public int getCount() {
            if (dinicio == null) {
                registros = 0;
            } else {
                registros = dinicio.length;
            }
            return registros;
        }

        /**
         * No item objects or ids are exposed; the grid listeners work from the position and
         * dinicio directly.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Builds or refills one cell: a new view gets a layout chosen by theme, and then the icon
         * from field 4 and the caption from field 1 of dinicio[position] are set on it.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;

            // Only new views are inflated. fondos is written only in onCreate, so a recycled view
            // already carries the themed layout this cell needs.
            if (convertView == null) {

                LayoutInflater inflater = getLayoutInflater();

                // The default cell layout is inflated first and replaced when fondos[0] names a
                // known theme. With a null parent, the layout parameters of the XML root are not
                // applied against the grid.
                vi = inflater.inflate(R.layout.inicioiconosgrid, null);

                if (fondos[0].equals("Azul")){
                    vi = inflater.inflate(R.layout.inicioiconosgridazul, null);
                }
                if (fondos[0].equals("Rojo")){
                    vi = inflater.inflate(R.layout.inicioiconosgridrojo, null);
                }
                if (fondos[0].equals("Morado")){
                    vi = inflater.inflate(R.layout.inicioiconosgridmorado, null);
                }
                if (fondos[0].equals("Verde")){
                    vi = inflater.inflate(R.layout.inicioiconosgridverde, null);
                }
                if (fondos[0].equals("Rosa")){
                    vi = inflater.inflate(R.layout.inicioiconosgridrosa, null);
                }
                // Cielo and Oscuro share the transparent cell layout, in keeping with the
                // transparent screen layout chosen for them in onCreate.
                if (fondos[0].equals("Cielo")){
                    vi = inflater.inflate(R.layout.inicioiconosgridtransparente, null);
                }
                if (fondos[0].equals("Oscuro")){
                    vi = inflater.inflate(R.layout.inicioiconosgridtransparente, null);
                }
            }


            // Icon and caption views inside whichever cell layout was inflated.
            ImageView icono = vi.findViewById(R.id.titular);

            TextView title = vi.findViewById(R.id.descripcion);

            try {

                // Mirrors the null case handled in getCount.
                if (dinicio != null) {

                    // This writes the activity field aplicacion, not a local variable.
                    aplicacion = dinicio[position].split(";");
                    // Looks up a drawable whose resource name is field 4 of the record;
                    // getIdentifier returns 0 when no drawable has that name.
                    int resource = getResources().getIdentifier(aplicacion[4], "drawable", getPackageName());
                    // The bitmap is decoded each time the cell is bound; nothing caches it between
                    // calls.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resource);
                    // Wraps the bitmap in a drawable that can be drawn with rounded edges.
                    RoundedBitmapDrawable ardrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                    // setCircular crops the drawable to a circle.
                    ardrawable.setCircular(true);
                    icono.setImageDrawable(ardrawable);

                    // The caption is the display name from field 1.
                    title.setText(aplicacion[1]);
                }

            } catch (Exception e) {
            }

            // An exception in the block above is swallowed, and the cell is returned with whatever
            // icon and text it already held.
            return vi;
        }
    }

    /**
     * Back starts Inicio instead of running the default finish. super is not called, so this
     * activity leaves the stack through CLEAR_TOP when an Inicio sits below it in the task, and
     * stays behind the new Inicio otherwise.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent();
        intent.setClass(Buscar.this, Inicio.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Replaces the ten acute-accented vowels, upper and lower case, with plain ones; other marks
     * such as ñ or ü pass through unchanged. Example: 'Científica' becomes 'Cientifica', so the
     * query 'cientifica' can match it once both sides are lower-cased.
     */
    static String removerTildes(String cadena) {
        return cadena
                .replace("Á", "A")
                .replace("É", "E")
                .replace("Í", "I")
                .replace("Ó", "O")
                .replace("Ú", "U")
                .replace("á", "a")
                .replace("é", "e")
                .replace("í", "i")
                .replace("ó", "o")
                .replace("ú", "u");
    }


    /**
     * Inflates the search menu and filters the grid by display name as the user types or submits
     * text.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_buscar, menu);

        // The SearchView is the action view of the app_bar_search item in menu_buscar.
        final SearchView searchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();

        // Both callbacks run the same filter, one on submit and one on each text change, so the
        // grid follows the text as it is typed.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Removes focus from the search field after a submit; the filter below then runs
                // on the submitted text.
                searchView.clearFocus();

                String[] splitidos = {""};

                String textf = "";

                // Filters madapter, not dinicio, so each query starts from the full list instead
                // of narrowing the previous result.
                for (int f = 0; f < madapter.length; f++) {
                    splitidos = madapter[f].split(";");
                    // Both sides are normalised the same way: acute accents removed, lower-cased
                    // and all whitespace stripped, and then a substring test is made. Example:
                    // 'Sopa de letras' becomes 'sopadeletras' and the query 'Sopa De' becomes
                    // 'sopade', so it matches. An empty query matches every record.
                    if (query.equals("") || removerTildes(splitidos[1]).toLowerCase().replaceAll("\\s+", "").contains(removerTildes(query).toLowerCase().replaceAll("\\s+", ""))) {
                        textf = textf + madapter[f] + ";;;;;";
                    }
                }

                // No match leaves dinicio null, which ImageAdapter shows as an empty grid.
                if (textf.equals("") ) {
                    dinicio = null;
                } else {
                    // Matches are joined with ';;;;;' and split back, keeping madapter's sorted
                    // order; the trailing separator adds no empty element.
                    dinicio = textf.split(";;;;;");
                }

                // invalidateViews redraws the cells so they pick up the new dinicio.
                grid_main2.invalidateViews();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            // Same filter as onQueryTextSubmit, run on every edit; deleting the text brings back
            // the full list from madapter.
            @Override
            public boolean onQueryTextChange(String newText) {

                String[] splitidos = {""};

                String textf = "";

                for (int f = 0; f < madapter.length; f++) {
                    splitidos = madapter[f].split(";");
                    // Same normalisation as in the submit handler: accents removed, lower case,
                    // whitespace stripped, then a substring test.
                    if (newText.equals("") || removerTildes(splitidos[1]).toLowerCase().replaceAll("\\s+", "").contains(removerTildes(newText).toLowerCase().replaceAll("\\s+", ""))) {
                        textf = textf + madapter[f] + ";;;;;";
                    }
                }

                // Empty result: dinicio becomes null and the grid shows no cells.
                if (textf.equals("") ) {
                    dinicio = null;
                } else {
                    dinicio = textf.split(";;;;;");
                }

                // Redraws the grid with the filtered records.
                grid_main2.invalidateViews();
                // Returning false lets the SearchView go on with its default handling of the text
                // change.
                return false;
            }
        });

        // The superclass result is returned as the result of menu creation.
        return super.onCreateOptionsMenu(menu);
    }

}
