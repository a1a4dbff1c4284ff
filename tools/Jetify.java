/*
 * Gathers the argument pairs into a set of file mappings and converts them all in one Jetifier
 * processor run, built from the default configuration the library ships.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Jetifies support-library AARs to AndroidX: args are pairs of input and output files. */
public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] a) {
        Set<FileMapping> files = new HashSet<>();
        // With an odd argument count, the last argument has no output partner and the loop
        // condition skips it.
        for (int i = 0; i + 1 < a.length; i += 2) files.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null).transform2(files, true, false);
    }
}
