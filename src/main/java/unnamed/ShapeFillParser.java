/*
 * Reads one fill object from Lottie JSON into a ShapeFill, matching each key by its position in
 * NAMES and skipping unknown keys. A missing opacity becomes a single keyframe of 100. A fill type
 * of 1 maps to the winding rule and any other value to even-odd.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

public class ShapeFillParser {
    /**
     * selectName returns indices in this order, so the switch cases 0 to 5 must stay in step with
     * it.
     */
    public static final JsonReader.a NAMES = JsonReader.a.of("nm", "c", "o", "fillEnabled", "r", "hd");

    private ShapeFillParser() {
    }

    public static ShapeFill parse(
            JsonReader reader, ParserContext parserContext) throws IOException {
        String name = null;
        AnimatableIntegerValue opacity = null;
        AnimatableColorValue color = null;
        boolean fillEnabled = false;
        boolean hidden = false;
        // Defaults to 1, so a fill without "r" uses the winding rule.
        int fillType = 1;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = AnimatableValueParser.parseColor(reader, parserContext);
                    break;
                case 2:
                    opacity = AnimatableValueParser.parseInteger(reader, parserContext);
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    fillType = reader.nextInt();
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Skipping both the name and the value moves the reader past an unknown key
                    // and its value.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Without "o", opacity becomes a single static keyframe of 100 instead of staying null.
        if (opacity == null) {
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        return new ShapeFill(name, fillEnabled,
                fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD, color, opacity, hidden);
    }
}
