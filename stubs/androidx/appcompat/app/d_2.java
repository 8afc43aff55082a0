// Adapter: obfuscated name for androidx.appcompat.app.AppCompatActivity (appcompat 1.3.1).
package androidx.appcompat.app;

public class d_2 extends AppCompatActivity {
}
