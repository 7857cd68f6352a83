// Stand-in for the MATLAB Runtime's Java API, written here; it runs MATLAB code on GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfSource;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

/**
 * A component's runtime: runs its MATLAB functions in <code>octave-cli</code>, one process a call.
 */
public class MWMCR implements Disposable
{
    private final File fFolder;
    private final MWCtfSource fCtfSource;
    private volatile boolean fDisposed;

    private MWMCR(File folder, MWCtfSource ctfSource)
    {
        fFolder = folder;
        fCtfSource = ctfSource;
    }

    /**
     * @param options Where the component's files are read from and extracted to.
     * @param cls The component's factory class.
     * @param name The component's name.
     * @param id The component's id, which names its cache folder.
     * @param version The runtime version that the component was built for.
     * @return A runtime for the component.
     * @exception MWException Never here; the calls raise it.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name, String id,
                                    int[] version) throws MWException
    {
        return new MWMCR(options.getExtractLocation().getFolder(id), options.getCtfSource());
    }

    /**
     * @param rhs The inputs.
     * @param signature The function they are for.
     * @return The inputs as a list for {@link #invoke}.
     */
    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Calls the function with nargout = lhs.size() and sets each output into lhs as a
     * <code>double[][]</code>.
     *
     * @param lhs Where the outputs go.
     * @param rhs Numbers, Strings and 1-D or 2-D arrays of numbers.
     * @param signature The function to call.
     * @exception MWException Octave's error, a wrong input, or a disposed runtime.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        StringJoiner outs = new StringJoiner(",", "[", "] = ");
        StringBuilder print = new StringBuilder();
        for (int i = 1; i <= lhs.size(); i++) {
            outs.add("o" + i);
            print.append(" fprintf('\\n@out %d %d', size(o" + i + ")); fprintf(' %.17g', o" + i + ".');");
        }
        String code = (lhs.isEmpty() ? "" : outs.toString()) + call(signature, rhs) + ";" + print;
        String out = run(signature, code);
        int i = 0;
        for (String line : out.split("\n")) {
            if (line.startsWith("@out ")) {
                String[] t = line.substring(5).trim().replace("Inf", "Infinity").split(" +");
                double[][] m = new double[Integer.parseInt(t[0])][Integer.parseInt(t[1])];
                for (int k = 2; k < t.length; k++) {
                    m[(k - 2) / m[0].length][(k - 2) % m[0].length] = Double.parseDouble(t[k]);
                }
                lhs.set(i++, m);
            }
        }
    }

    /**
     * Calls the function with each argument as a char array and nargout 0, and prints what Octave
     * displays.
     *
     * @param signature The function to call.
     * @param args The arguments.
     * @exception MWException Octave's error, or a disposed runtime.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(run(signature, call(signature, Arrays.asList(args))));
    }

    /** Ends this runtime: later calls raise MWException. */
    public void dispose()
    {
        fDisposed = true;
    }

    /** The Octave code that calls the function with these inputs. */
    private static String call(MWFunctionSignature signature, List<?> rhs) throws MWException
    {
        StringJoiner call = new StringJoiner(",", signature.fName + "(", ")");
        for (Object arg : rhs) {
            call.add(toOctave(arg));
        }
        return call.toString();
    }

    private static String toOctave(Object arg) throws MWException
    {
        if (arg instanceof String) {
            return "'" + ((String) arg).replace("'", "''") + "'";
        }
        if (arg instanceof Number) {
            return Double.toString(((Number) arg).doubleValue()).replace("Infinity", "Inf");
        }
        if (arg == null || !arg.getClass().isArray()) {
            throw new MWException("Unsupported input: " + arg);
        }
        StringJoiner m = new StringJoiner(arg.getClass().getComponentType().isArray() ? ";" : ",", "[", "]");
        for (int i = 0; i < Array.getLength(arg); i++) {
            m.add(toOctave(Array.get(arg, i)));
        }
        return m.toString();
    }

    /** Extracts the function's file, runs the code in Octave and gives what it printed. */
    private String run(MWFunctionSignature signature, String code) throws MWException
    {
        if (fDisposed) {
            throw new MWException("The runtime has been disposed");
        }
        String out;
        try {
            String file = signature.fName + ".m";
            URL source = fCtfSource.find(file);
            if (source == null) {
                throw new MWException(file + " is not in the component's CTF source");
            }
            File target = new File(fFolder, file);
            if (!source.sameFile(target.toURI().toURL())) {
                fFolder.mkdirs();
                try (InputStream in = source.openStream()) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            Process p = new ProcessBuilder("octave-cli", "--norc", "--quiet", "--path",
                fFolder.getAbsolutePath(), "--eval", code).redirectErrorStream(true).start();
            // Octave 7 may print this line on exit even when nothing failed.
            out = new String(p.getInputStream().readAllBytes())
                .replaceAll("error: ignoring const execution_exception.*\n?", "");
            if (p.waitFor() == 0) {
                return out;
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
        for (String line : out.split("\n")) {
            if (line.startsWith("error: ")) {
                throw new MWException(line);
            }
        }
        throw new MWException(out.trim());
    }
}
