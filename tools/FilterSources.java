import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/** java tools/FilterSources.java SRC_ROOT FILTER OUT_DIR: copies the files of SRC_ROOT that FILTER selects to OUT_DIR.
 *  FILTER lines: "+ glob" selects, "- glob" drops (paths relative to SRC_ROOT, last match wins, nothing selected by
 *  default); "#" starts a comment. OUT_DIR is made anew, so the compiled tree is exactly what the filter says. */
public class FilterSources {
    public static void main(String[] a) throws IOException {
        Path src = Paths.get(a[0]), out = Paths.get(a[2]);
        List<Map.Entry<Boolean, PathMatcher>> rules = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(a[1]))) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            rules.add(Map.entry(line.charAt(0) == '+', FileSystems.getDefault().getPathMatcher("glob:" + line.substring(1).trim())));
        }
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(p);
                boolean in = false;
                for (Map.Entry<Boolean, PathMatcher> r : rules) if (r.getValue().matches(rel)) in = r.getKey();
                if (!in) continue;
                Files.createDirectories(out.resolve(rel).getParent());
                Files.copy(p, out.resolve(rel), StandardCopyOption.COPY_ATTRIBUTES);
                n++;
            }
        }
        System.out.println("FilterSources: " + n + " files -> " + out);
    }
}
