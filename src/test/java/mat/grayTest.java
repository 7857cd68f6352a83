/*
 * Tests run the gray component's constructors and getGM overloads on one fixed seven-value series
 * and check the eight-value row it returns. They also cover the printed output of main, loading
 * getGM.m from a chosen folder, options without a source, disposal, and Octave's error for too
 * many outputs.
 */
package mat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each job of the component through gray and MatMCRFactory, with Octave running getGM.m.
 */
public class grayTest
{
    private static final double[] SERIES = {71.1, 72.4, 72.4, 72.1, 71.4, 72.0, 71.6};
    /**
     * Seven inputs give eight values: the first input unchanged, six fitted values, then one
     * forecast.
     */
    private static final double[] EXPECTED =
        {71.1, 72.4057, 72.2362, 72.0671, 71.8984, 71.7301, 71.5622, 71.3946};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each output comes back as a double[][]; this asserts it has exactly one row and returns that
     * row.
     */
    private static double[] row(Object output)
    {
        double[][] m = (double[][]) output;
        assertEquals(1, m.length);
        return m[0];
    }

    @Test
    public void mainPrintsTheForecast()
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Autoflush sends everything main prints into the buffer, and the finally block restores
        // System.out for later tests.
        System.setOut(new PrintStream(out, true));
        try {
            gray.main(new String[]{"71.1 72.4 72.4 72.1 71.4 72.0 71.6"});
        } finally {
            System.setOut(stdout);
        }
        String shown = out.toString();
        // Octave shows values rounded, so 72.4057 and 71.3946 appear as 72.406 and 71.395.
        assertTrue(shown, shown.contains("ans =") && shown.contains("72.406") && shown.contains("71.395"));
    }

    @Test
    public void getGMFitsAndForecastsInEachForm() throws MWException
    {
        gray g = new gray();
        try {
            assertArrayEquals(EXPECTED, row(g.getGM(1, SERIES)[0]), 1e-4);

            // The values 2, 2.2, 2.42 and so on grow by exactly 10% each step, so the forecast
            // should land within 1% of 2·1.1^6 ≈ 3.543.
            double[] geometric = new double[6];
            for (int k = 0; k < 6; k++) {
                geometric[k] = 2 * Math.pow(1.1, k);
            }
            double[] fit = row(g.getGM(1, geometric)[0]);
            assertEquals(7, fit.length);
            assertEquals(2, fit[0], 1e-9);
            double next = 2 * Math.pow(1.1, 6);
            assertEquals(next, fit[6], 0.01 * next);

            // A list holding one null asks for one output; the list and array overloads must match
            // the first call exactly, hence tolerance 0.
            List<Object> lhs = new ArrayList<Object>(Arrays.asList((Object) null));
            g.getGM(lhs, Arrays.asList(geometric));
            assertArrayEquals(fit, row(lhs.get(0)), 0);
            Object[] lhsArray = new Object[1];
            g.getGM(lhsArray, new Object[]{geometric});
            assertArrayEquals(fit, row(lhsArray[0]), 0);
        } finally {
            g.dispose();
        }
    }

    @Test
    public void folderConstructorRunsGetGMFromThatFolder() throws Exception
    {
        File folder = tmp.newFolder();
        // Copies getGM.m from the resources beside MatMCRFactory so the folder constructor finds
        // it there.
        try (InputStream in = MatMCRFactory.class.getResourceAsStream("getGM.m")) {
            Files.copy(in, new File(folder, "getGM.m").toPath());
        }
        gray g = new gray(folder.getPath());
        assertArrayEquals(EXPECTED, row(g.getGM(1, SERIES)[0]), 1e-4);
        g.dispose();

        // This folder has no getGM.m, so the call fails with MWException.
        gray empty = new gray(tmp.newFolder().getPath());
        assertThrows(MWException.class, () -> empty.getGM(1, SERIES));
        empty.dispose();
    }

    @Test
    public void optionsWithoutSourceUseTheDefaultAndStayUnchanged() throws MWException
    {
        MWComponentOptions options = new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null);
        gray g = new gray(options);
        assertArrayEquals(EXPECTED, row(g.getGM(1, SERIES)[0]), 1e-4);
        // The component supplies its own source without writing it back into the caller's options.
        assertNull(options.getCtfSource());
        g.dispose();
    }

    @Test
    public void disposedInstancesRefuseCalls() throws MWException
    {
        gray a = new gray();
        gray b = new gray();
        // One call disposes both a and b.
        gray.disposeAllInstances();
        assertThrows(MWException.class, () -> a.getGM(1, SERIES));
        assertThrows(MWException.class, () -> b.getGM(1, SERIES));

        gray c = new gray();
        c.dispose();
        assertThrows(MWException.class, () -> c.getGM(1, SERIES));
    }

    @Test
    public void tooManyOutputsGiveOctavesError() throws MWException
    {
        gray g = new gray();
        try {
            // getGM gives one output, so asking for two makes Octave raise its own error, which
            // reaches Java as the message.
            MWException e = assertThrows(MWException.class, () -> g.getGM(2, SERIES));
            assertTrue(e.getMessage(), e.getMessage().contains("called with too many outputs"));
        } finally {
            g.dispose();
        }
    }
}
