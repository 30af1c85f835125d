/*
 * Reads every server chat message, removes hyphens, folds spaces and lowercases it, then checks it
 * against a word list before anything else. A word-list hit adds one to a per-player count in
 * SWEAR_COUNT: the first two hits send a warning, and the third sends a final line, spawns a
 * CorruptedexeEntity next to the player, schedules two delayed checks and resets the count to
 * zero. Other messages are looked up in the insertion-ordered PROMPTS table. A match schedules a
 * scripted reply through WindowsEventsManager after a delay of 40.
 */
package net.mcreator.thewindowsjson.system;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import net.mcreator.thewindowsjson.entity.CorruptedexeEntity;
import net.mcreator.thewindowsjson.init.TheWindowsjsonModEntities;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_windowsjson", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ChatPromptSystem {

    /**
     * Keyed by player UUID and only written in handleSwear. Entries are never removed; after the
     * third hit the value goes back to 0 rather than away.
     */
    private static final Map<UUID, Integer> SWEAR_COUNT = new ConcurrentHashMap<>();
    /**
     * Compared with a strict less-than, so counts 1 and 2 warn and count 3 triggers the spawn. The
     * warning text writes "/3" by hand, so changing this value alone leaves that text out of step.
     */
    private static final int MAX_SWEARS = 3;

    // --- список матерных слов на русском и английском ---
    private static final List<String> SWEAR_WORDS = Arrays.asList(
            "fuck ", "shit ", "bitch ", "ass ", "damn ", "bastard ", "cunt ", "dick ", "cock ", "pussy ",
            "whore ", "slut ", "faggot ", "nigger ", "motherfucker ", "asshole ", "bullshit ", "crap ", "jerk ",
            "блять", "блядь", "сука", "хуй", "хуё", "пизда", "ебать", "мудак", "говно", "дерьмо", "залупа",
            "член", "жопа", "срать", "гандон", "гандупляс", "хуесос", "пидорас", "пидор", "выблядок", "ублюдок",
            "мразь", "тварь", "шлюха", "блядина", "еблан", "ебучий", "хуёвый", "пиздец", "нахуй", "похуй",
            "охуеть", "заебал", "заебись", "иди нахуй", "пошел нахуй", "нахуя", "хули",
            "хуёво", "блядство", "сукин сын", "мудозвон", "хуеплёт", "пиздобол",
            // латинские транслитерации
            "blyat", "blyad", "suka", "huy", "hue", "pizda", "ebat", "mudak", "govno", "dermo", "zalupa",
            "chlen", "zhopa", "gandon", "ganduplyas", "huesos", "pidoras", "pidor", "vyblyadok", "ublyudok",
            "mraz", "tvar", "shlyuha", "blyadina", "eblan", "ebuchiy", "huevyy", "pizdets", "nahuy", "pohuy",
            "ohuet", "zaebal", "zaebis", "idi nahuy", "poshel nahuy", "nahuya", "huli", "blyadstvo", "sukin syn",
            "mudozvon", "hueplet", "pizdobol",
            // сокращения и замены цензуры
            "fck ", "sht ", "btch ", "бл ", "бля "
    );

    /**
     * Order matters. When there is no exact match, findPrompt returns the first key in insertion
     * order that appears as a whole word. For example, "hi who are you" gives GREETING, because
     * "hi" is put before "who are you".
     */
    private static final Map<String, PromptResponse> PROMPTS = new LinkedHashMap<>();

    static {
        // Whole-word matching keeps these syllable keys from firing inside longer words. In
        // "window", "win" is followed by the letter d and does not match, so the scan goes on to
        // the "window" key.
        PROMPTS.put("win", new PromptResponse(ResponseType.SYLLABLE_WIN, null));
        PROMPTS.put("dow", new PromptResponse(ResponseType.SYLLABLE_DOW, null));
        PROMPTS.put("cor", new PromptResponse(ResponseType.SYLLABLE_COR, null));
        PROMPTS.put("rup", new PromptResponse(ResponseType.SYLLABLE_RUP, null));
        PROMPTS.put("ted", new PromptResponse(ResponseType.SYLLABLE_TED, null));

        PROMPTS.put("hello", new PromptResponse(ResponseType.GREETING, null));
        PROMPTS.put("hi", new PromptResponse(ResponseType.GREETING, null));
        PROMPTS.put("hey", new PromptResponse(ResponseType.GREETING, null));
        PROMPTS.put("привет", new PromptResponse(ResponseType.GREETING, null));

        PROMPTS.put("who are you", new PromptResponse(ResponseType.WHO_ARE_YOU, null));
        PROMPTS.put("кто ты", new PromptResponse(ResponseType.WHO_ARE_YOU, null));

        PROMPTS.put("window", new PromptResponse(ResponseType.ABOUT_WINDOW, null));
        PROMPTS.put("the window", new PromptResponse(ResponseType.ABOUT_WINDOW, null));
        PROMPTS.put("виндоу", new PromptResponse(ResponseType.ABOUT_WINDOW, null));

        PROMPTS.put("corrupted", new PromptResponse(ResponseType.ABOUT_CORRUPTED, null));
        PROMPTS.put("corrupted.exe", new PromptResponse(ResponseType.ABOUT_CORRUPTED, null));
        PROMPTS.put("корруптед", new PromptResponse(ResponseType.ABOUT_CORRUPTED, null));

        PROMPTS.put("can you see me", new PromptResponse(ResponseType.CAN_SEE, null));
        PROMPTS.put("ты меня видишь", new PromptResponse(ResponseType.CAN_SEE, null));

        PROMPTS.put("can you hear me", new PromptResponse(ResponseType.CAN_HEAR, null));
        PROMPTS.put("ты меня слышишь", new PromptResponse(ResponseType.CAN_HEAR, null));

        PROMPTS.put("who's there", new PromptResponse(ResponseType.WHO_IS_THERE, null));
        PROMPTS.put("кто здесь", new PromptResponse(ResponseType.WHO_IS_THERE, null));

        PROMPTS.put("the broken script", new PromptResponse(ResponseType.BROKEN_SCRIPT, null));
        PROMPTS.put("the broken end", new PromptResponse(ResponseType.BROKEN_END, null));
        PROMPTS.put("broken end", new PromptResponse(ResponseType.BROKEN_END, null));
        PROMPTS.put("circuit", new PromptResponse(ResponseType.BROKEN_END, null));
        PROMPTS.put("integrity", new PromptResponse(ResponseType.BROKEN_END, null));

        PROMPTS.put("wonderland.jar", new PromptResponse(ResponseType.WONDERLAND, null));
        PROMPTS.put("wonlerland.jar", new PromptResponse(ResponseType.WONDERLAND, null));

        PROMPTS.put("goodbye", new PromptResponse(ResponseType.GOODBYE, null));
        PROMPTS.put("bye", new PromptResponse(ResponseType.GOODBYE, null));
        PROMPTS.put("bye bye", new PromptResponse(ResponseType.GOODBYE, null));
        PROMPTS.put("i'm tired", new PromptResponse(ResponseType.GOODBYE, null));
        PROMPTS.put("i want to get out", new PromptResponse(ResponseType.GOODBYE, null));
        PROMPTS.put("до свидания", new PromptResponse(ResponseType.GOODBYE, null));
        PROMPTS.put("пока", new PromptResponse(ResponseType.GOODBYE, null));

        PROMPTS.put("it's not scary", new PromptResponse(ResponseType.NOT_SCARY, null));
        PROMPTS.put("не страшно", new PromptResponse(ResponseType.NOT_SCARY, null));

        PROMPTS.put("stop", new PromptResponse(ResponseType.STOP, null));
        PROMPTS.put("стоп", new PromptResponse(ResponseType.STOP, null));
        PROMPTS.put("i'm sorry", new PromptResponse(ResponseType.SORRY, null));
        PROMPTS.put("прости", new PromptResponse(ResponseType.SORRY, null));
        PROMPTS.put("извини", new PromptResponse(ResponseType.SORRY, null));
        PROMPTS.put("leave me alone", new PromptResponse(ResponseType.LEAVE_ALONE, null));
        PROMPTS.put("отстань", new PromptResponse(ResponseType.LEAVE_ALONE, null));
        PROMPTS.put("оставь меня в покое", new PromptResponse(ResponseType.LEAVE_ALONE, null));
    }

    /**
     * There is one constant per reply that sendResponse can produce, and its switch has a case for
     * every constant here. A new constant also needs a case, or the reply goes out with an empty
     * speaker name and empty text.
     */
    private enum ResponseType {
        GREETING, WHO_ARE_YOU, ABOUT_WINDOW, ABOUT_CORRUPTED,
        CAN_SEE, CAN_HEAR, WHO_IS_THERE,
        BROKEN_SCRIPT, BROKEN_END, WONDERLAND,
        GOODBYE, NOT_SCARY, STOP, SORRY, LEAVE_ALONE,
        SYLLABLE_WIN, SYLLABLE_DOW, SYLLABLE_COR, SYLLABLE_RUP, SYLLABLE_TED
    }

    /**
     * Pairs a reply type with a second field. Every entry in the static block passes null for that
     * field, and sendResponse reads only the type.
     */
    private static class PromptResponse {
        final ResponseType type;
        final String customMessage;
        PromptResponse(ResponseType type, String customMessage) {
            this.type = type;
            this.customMessage = customMessage;
        }
    }

    /**
     * The word-list check runs first and returns, so a message that contains both a listed word
     * and a prompt key only counts as a hit and gets no scripted reply. The chat event itself is
     * not cancelled or changed here.
     */
    @SubscribeEvent
    public static void onChatMessage(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        String rawMessage = event.getMessage().getString();
        String normalized = normalizeMessage(rawMessage);

        // Проверка на мат
        if (containsSwear(normalized)) {
            handleSwear(player, normalized);
            return;
        }

        PromptResponse response = findPrompt(normalized);
        if (response != null) {
            // The player and response are captured now but used only when WindowsEventsManager
            // runs the task, 40 of its time units later.
            WindowsEventsManager.schedule(40, () -> sendResponse(player, response));
        }
    }

    /**
     * For example, "  Кто   здесь-" becomes "кто здесь". Hyphens are deleted rather than turned
     * into spaces, so "bye-bye" becomes "byebye", which is neither "bye" nor "bye bye". Folding
     * and trimming spaces also means a message never has a trailing space.
     */
    private static String normalizeMessage(String message) {
        return message.toLowerCase()
                .replaceAll("-", "")
                .replaceAll(" +", " ")
                .trim();
    }

    /**
     * The exact-key lookup handles a message that is only a prompt. For example, "bye bye"
     * resolves directly even though the looser scan would reach the key "bye" first; both give
     * GOODBYE. The method returns null when nothing matches, and the caller then sends nothing.
     */
    private static PromptResponse findPrompt(String normalized) {
        if (PROMPTS.containsKey(normalized)) {
            return PROMPTS.get(normalized);
        }
        for (Map.Entry<String, PromptResponse> entry : PROMPTS.entrySet()) {
            if (containsWord(normalized, entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Returns on the first list entry that matches, so the order of the list only affects speed,
     * not the result.
     */
    private static boolean containsSwear(String normalized) {
        for (String swear : SWEAR_WORDS) {
            // A trailing space in a list entry marks it as whole-word only: the space is trimmed
            // and containsWord is used, so "class" does not match "ass" but "ass!" does. Entries
            // without a trailing space match anywhere as plain substrings, including inside longer
            // words. Because normalizeMessage trims, a literal trailing space could never match at
            // the end of a message.
            if (swear.endsWith(" ") ? containsWord(normalized, swear.trim()) : normalized.contains(swear)) return true;
        }
        return false;
    }

    // Whole words only: a key inside a longer word does not count
    private static boolean containsWord(String text, String word) {
        // Letters and digits in any script count as word characters, so Cyrillic keys get the same
        // boundaries as Latin ones, while punctuation such as '.', '!' or '_' ends a word.
        // Pattern.quote makes the '.' in "corrupted.exe" and the apostrophe in "i'm sorry"
        // literal. A new Pattern is compiled on every call, once per list entry and per prompt key
        // for each message.
        return Pattern.compile("(?<![\\p{L}\\p{N}])" + Pattern.quote(word) + "(?![\\p{L}\\p{N}])").matcher(text).find();
    }

    /**
     * The message argument is not read here. The count is read and written in two separate steps.
     * The warning goes to this player only, through m_213846_.
     */
    private static void handleSwear(ServerPlayer player, String message) {
        UUID playerId = player.m_20148_();
        int count = SWEAR_COUNT.getOrDefault(playerId, 0) + 1;
        SWEAR_COUNT.put(playerId, count);

        ServerLevel level = (ServerLevel) player.m_9236_();

        if (count < MAX_SWEARS) {
            // Окно предупреждает, без ругани
            player.m_213846_(buildPlayerMessage("The_Window", "Watch your language. (" + count + "/3)"));
        } else {
            // 3-й мат: сначала окно, потом Corrupted.exe убивает игрока
            player.m_213846_(buildPlayerMessage("The_Window", "That's enough."));
            // The count is reset after this call returns, whether or not the entity was actually
            // spawned.
            spawnCorruptedAndKill(player, level);
            SWEAR_COUNT.put(playerId, 0);
        }
    }

    /**
     * Spawning happens immediately, before either delayed task is scheduled. If m_20615_ returns
     * null, the method exits without scheduling either task.
     */
    private static void spawnCorruptedAndKill(ServerPlayer player, ServerLevel level) {
        CorruptedexeEntity corrupted = TheWindowsjsonModEntities.CORRUPTEDEXE.get().m_20615_(level);
        if (corrupted == null) return;

        // The entity is placed 3 blocks from the player along both x and z. Its y comes from the
        // MOTION_BLOCKING heightmap at the int-cast column, and the cast truncates toward zero.
        // For example, a player at x=10.4 gives x=13.4 and column 13.
        double x = player.m_20185_() + 3;
        double z = player.m_20189_() + 3;
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) x, (int) z);
        corrupted.m_7678_(x, y, z, 0, 0);
        corrupted.m_21557_(true);
        corrupted.m_21530_();
        level.m_7967_(corrupted);

        // Corrupted.exe убивает игрока с задержкой
        WindowsEventsManager.schedule(20, () -> {
            if (player.m_6084_()) {
                player.m_6074_();
            }
        });

        // Corrupted.exe исчезает позже
        WindowsEventsManager.schedule(100, () -> {
            if (corrupted.m_6084_()) {
                corrupted.m_146870_();
            }
        });
    }

    /**
     * A new Random is made on every call, and GREETING and WHO_ARE_YOU choose between their two
     * speakers with a coin flip. Unlike the warnings, the reply is sent through the level's
     * m_7654_().m_6846_() chain rather than directly to the player, with false as the second
     * argument.
     */
    private static void sendResponse(ServerPlayer player, PromptResponse response) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        Random random = new Random();
        String speakerName = "";
        String messageText = "";

        switch (response.type) {
            case SYLLABLE_WIN:
                speakerName = "The_Window";
                messageText = "You are getting closer...";
                break;
            case SYLLABLE_DOW:
                speakerName = "The_Window";
                messageText = "...dow. Yes.";
                break;
            case SYLLABLE_COR:
                speakerName = "Corrupted.exe";
                messageText = "...";
                break;
            case SYLLABLE_RUP:
                speakerName = "Corrupted.exe";
                messageText = "...rupting...";
                break;
            case SYLLABLE_TED:
                speakerName = "Corrupted.exe";
                messageText = "...exed.";
                break;
            case GREETING:
                if (random.nextBoolean()) {
                    speakerName = "The_Window"; messageText = "Hello";
                } else {
                    speakerName = "Corrupted.exe"; messageText = "Hi";
                }
                break;
            case WHO_ARE_YOU:
                if (random.nextBoolean()) {
                    speakerName = "Corrupted.exe"; messageText = "I am the one who will make you delete the world.";
                } else {
                    speakerName = "The_Window"; messageText = "I am God, I created everything.";
                }
                break;
            case ABOUT_WINDOW:
                speakerName = "Corrupted.exe"; messageText = "He's in charge here. He's a great dane here.";
                break;
            case ABOUT_CORRUPTED:
                speakerName = "The_Window"; messageText = "My first creation.";
                break;
            case CAN_SEE:
                speakerName = "The_Window"; messageText = "I see everything.";
                break;
            case CAN_HEAR:
                speakerName = "Corrupted.exe"; messageText = "No, you don't have a microphone.";
                break;
            case WHO_IS_THERE:
                // The text starts with "& Corrupted.exe:", so after the "The_Window: " prefix the
                // line reads as both speakers at once. GOODBYE and STOP use the same form.
                speakerName = "The_Window"; messageText = "& Corrupted.exe: Here I am";
                break;
            case BROKEN_SCRIPT:
                speakerName = "The_Window"; messageText = "This is a different mod.";
                break;
            case BROKEN_END:
                speakerName = "The_Window"; messageText = "He's not here.";
                break;
            case WONDERLAND:
                speakerName = "The_Entity"; messageText = "I'm not here.";
                break;
            case GOODBYE:
                speakerName = "The_Window"; messageText = "& Corrupted.exe: Good luck";
                break;
            case NOT_SCARY:
                speakerName = "The_Window"; messageText = "What's scary for you?";
                break;
            case STOP:
                speakerName = "The_Window"; messageText = "& Corrupted.exe: No";
                break;
            case SORRY:
                speakerName = "Corrupted.exe"; messageText = "for what?";
                break;
            case LEAVE_ALONE:
                speakerName = "The_Window"; messageText = "No";
                break;
        }

        level.m_7654_().m_6846_().m_240416_(buildPlayerMessage(speakerName, messageText), false);
    }

    /**
     * The speaker name is matched to a hard-coded RGB colour ignoring case; any other name,
     * including an empty one, gets the 0xFFFFFF fallback. The name plus ": " takes that colour and
     * m_131136_(true), while the text always uses 0xFFFFFF. The text part is then appended to the
     * name part with m_7220_.
     */
    private static Component buildPlayerMessage(String name, String text) {
        TextColor nameColor;
        if ("The_Window".equalsIgnoreCase(name)) {
            nameColor = TextColor.m_131266_(0x55FFFF);
        } else if ("Corrupted.exe".equalsIgnoreCase(name)) {
            nameColor = TextColor.m_131266_(0xFF5555);
        } else if ("The_Entity".equalsIgnoreCase(name)) {
            nameColor = TextColor.m_131266_(0xAAAAAA);
        } else {
            nameColor = TextColor.m_131266_(0xFFFFFF);
        }

        MutableComponent namePart = Component.m_237113_(name + ": ")
                .m_130938_(style -> style.m_131148_(nameColor).m_131136_(true));
        MutableComponent textPart = Component.m_237113_(text)
                .m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xFFFFFF)));

        return namePart.m_7220_(textPart);
    }
}
